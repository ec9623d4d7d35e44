package com.SelnoRel.activity.community;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.PostType;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

/**
 * Adapts the activity's dataList of PostType entries; it reads that list directly, so count and
 * rows always reflect its current contents.
 */
class CommunityAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private HeadDisplayOptions imageCache;
	final CommunityActivity activity;
	
	public CommunityAdapter(CommunityActivity activity) {
		this.activity=activity;
		this.inflater = LayoutInflater.from(activity);
		imageCache = new ImageCache();
	}

	@Override
	public int getCount() {
		return activity.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every dataList entry must be a PostType; any other type throws ClassCastException here.
		PostType type = (PostType) activity.dataList.get(position);
		PostViewHolder holder = null;
		// Rows are recycled: view lookups happen only on a fresh inflate, and the holder kept as
		// the tag is reused after that.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_community, null);
			holder = new PostViewHolder(activity);
			holder.image = (AsyncImageView) convertView.findViewById(R.id.img_community_imageview);
			holder.badge = (ImageView) convertView.findViewById(R.id.image_community_zuires);
			holder.nick = (TextView) convertView.findViewById(R.id.tv_community_nick);
			holder.description=(TextView) convertView.findViewById(R.id.tv_community_description);
			holder.title = (TextView) convertView.findViewById(R.id.tv_community_name);
			holder.info = (TextView) convertView.findViewById(R.id.tv_community_info);
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}
		// Visibility is set in both branches because a recycled row may still carry another
		// position's badge state. Only row 0 shows the badge.
		if(position!=0){
			holder.badge.setVisibility(View.GONE);
		}else{
			holder.badge.setVisibility(View.VISIBLE);
		}
		holder.title.setText(type.getName());
		holder.info.setText(type.getPostCount()+"个帖子");
		holder.nick.setText("组长："+type.getLeaderName());
		holder.description.setText(type.getDescription());
		// Default image, options and URL are set on every bind so a recycled row does not keep the
		// previous row's picture.
		holder.image.setDefaultImage(R.drawable.post_default_head);
		holder.image.setDisplayOptions(imageCache);
		// The URL is the resource base joined directly to the item's image path, with no separator
		// added.
		holder.image.setImageUrl(AppConfig.resourceUrl+type.getImagePath());
		System.out.println(AppConfig.resourceUrl+type.getImagePath());
		return convertView;
	}

}
