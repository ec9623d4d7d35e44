/*
 * List adapter over winningActivity.prizes. It reads that list directly on every call instead of
 * keeping its own copy. getView reuses recycled rows through a WinningViewHolder stored in the
 * row's tag and binds name, state, image and time. Only prizes in state 0 get a click action, a
 * WinningItemClickListener; states 1 and 2 clear the listener.
 */
package com.SelnoRel.activity.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Prize;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

class WinningAdapter extends BaseAdapter {

	/**
	 * A single ImageCache instance serves as the display options for every row.
	 */
	private HeadDisplayOptions imageLoader;
	private LayoutInflater inflater;
	final Winning winningActivity;

	public WinningAdapter(Winning winningActivity) {
		this.winningActivity = winningActivity;
		inflater = LayoutInflater.from(winningActivity);
		this.imageLoader = new ImageCache();

	}

	@Override
	public int getCount() {
		return winningActivity.prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return winningActivity.prizes.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the item id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Prize item = (Prize) winningActivity.prizes.get(position);
		final WinningViewHolder viewHolder;
		// A row is inflated only when no recycled view is given, and the holder saves repeated
		// findViewById lookups.
		if (convertView == null) {
			viewHolder = new WinningViewHolder(this);
			// Inflating with a null parent means the layout_ attributes on the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_winning, null);
			viewHolder.image = (AsyncImageView) convertView
					.findViewById(R.id.item_winning_iamge);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.item_winning_name);
			viewHolder.state = (TextView) convertView
					.findViewById(R.id.item_winning_state);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.item_winning_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WinningViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(item.getName());
		// Recycled rows keep their old listener and background, so states 1 and 2 clear the
		// listener. Any other state value leaves what the previous row set.
		if (item.getState() == 0) {
			viewHolder.state
					.setBackgroundResource(R.drawable.tv_yuanjiaol);
			viewHolder.state.setOnClickListener(new WinningItemClickListener(
					this, item));
			viewHolder.state
					.setText("");
		} else if (item.getState() == 1) {
			viewHolder.state
					.setBackgroundResource(R.drawable.tv_winyuanjiaog);
			viewHolder.state.setOnClickListener(null);
			viewHolder.state
					.setText("");

		} else if (item.getState() == 2) {
			viewHolder.state
					.setBackgroundResource(R.drawable.tv_winyuanjiaog);
			viewHolder.state.setOnClickListener(null);
			viewHolder.state
					.setText("");
		}
		// The default image is set on every bind so a recycled row does not show the previous
		// prize's picture while the new one loads.
		viewHolder.image.setDefaultImage(R.drawable.default_community_img);
		viewHolder.image.setDisplayOptions(imageLoader);
		// The URL is resourceUrl followed directly by the item's image path, with no separator
		// added. A null resourceUrl becomes the text "null".
		viewHolder.image.setImageUrl(new StringBuilder(
				String.valueOf(AppConfig.resourceUrl)).append(item.getImage())
				.toString());
		viewHolder.time.setText(item.getTime());
		return convertView;

	}

}
