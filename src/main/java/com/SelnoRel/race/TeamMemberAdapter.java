/*
 * Adapts RaceMatchListFragment.matchList to rows of the item_teammember layout, each showing a
 * Member's head image, hero image, name and position. It reads the owner's list on every call, so
 * notifyDataSetChanged after the list changes is enough to refresh the rows.
 */
package com.SelnoRel.race;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Member;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

class TeamMemberAdapter extends BaseAdapter {
	final RaceMatchListFragment owner;
	private LayoutInflater inflater;
	private HeadDisplayOptions imageLoader;
	
	public TeamMemberAdapter(RaceMatchListFragment raceMatchListFragment) {
		owner=raceMatchListFragment;
		// The owner must be attached to an activity when the adapter is built, since the inflater
		// comes from getActivity().
		inflater = LayoutInflater.from(owner.getActivity());
		imageLoader = new ImageCache();
	}

	@Override
	public int getCount() {
		return owner.matchList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.matchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeamMemberViewHolder holder;
		// Items must be Member instances; any other type fails the cast.
		Member entry = (Member)owner.matchList.get(position);
		// Views are inflated and looked up only for new rows; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new TeamMemberViewHolder(owner);
			convertView = inflater.inflate(R.layout.item_teammember , null);
			holder.headImage =(AsyncImageView)convertView.findViewById(R.id.img_teammember_head);
			holder.nameText =(TextView)convertView.findViewById(R.id.tv_teammember_name);
			holder.heroImage =(AsyncImageView)convertView.findViewById(R.id.img_teammember_yingxiong);
			holder.positionText =(TextView)convertView.findViewById(R.id.tv_teammember_weizhi);
			convertView.setTag(holder);
		} else {
			holder = (TeamMemberViewHolder) convertView.getTag();
		}
		
		// All image settings are applied again on every bind, because a recycled row still carries
		// the previous entry's image and url.
		holder.headImage.setImageSize(72,72);
		holder.headImage.setDefaultImage(R.drawable.default_lineup_img);
		holder.headImage.setDisplayOptions(imageLoader);
		// Image paths are relative and are joined to AppConfig.resourceUrl.
		holder.headImage.setImageUrl(AppConfig.resourceUrl+entry.getHeadImage());
		
		holder.heroImage.setImageSize(72,72);
		holder.heroImage.setDefaultImage(R.drawable.default_lineup_img);
		holder.heroImage.setDisplayOptions(imageLoader);
		holder.heroImage.setImageUrl(AppConfig.resourceUrl+entry.getHeroImage());
		
		holder.nameText.setText(entry.getName());
		holder.positionText.setText(entry.getPosition());
		
		return convertView;
	}

}
