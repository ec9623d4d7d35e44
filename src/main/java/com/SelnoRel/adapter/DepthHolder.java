/*
 * Holds the views of one non-pinned post row, looked up once at inflation by DepthAdapter and
 * attached as the row's tag, along with the owning adapter.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class DepthHolder {

	AsyncImageView avatar;
	TextView authorName;
	TextView postBody;
	LinearLayout imageContainer;

	TextView postTime;

	TextView contentView;
	TextView commentary;
	TextView goodCount;

	ImageView vipIcon;

	TextView recommendation;
	final DepthAdapter adapter;
	DepthHolder(DepthAdapter adapter){
		this.adapter = adapter;
	}
	
}
