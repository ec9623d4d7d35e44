package com.SelnoRel.activity.community;

import android.widget.ImageView;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

/**
 * Row views looked up once at inflate time and stored as the row's tag.
 */
class PostViewHolder {

	AsyncImageView image;
	ImageView badge;
	TextView title, info,description,nick;
	
	final CommunityActivity activity;
	
	PostViewHolder(CommunityActivity activity) {
		this.activity = activity;
	}
}
