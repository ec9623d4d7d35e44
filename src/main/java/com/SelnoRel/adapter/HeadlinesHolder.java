/*
 * Caches the six views of a headline row that HeadlinesAdapter binds, stored as the row's tag.
 */
package com.SelnoRel.adapter;

import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class HeadlinesHolder {
	AsyncImageView image;
	TextView title;
	TextView content;
	TextView source;
	TextView time;
	TextView label;
	final HeadlinesAdapter adapter;
	HeadlinesHolder(HeadlinesAdapter adapter){
		this.adapter = adapter;
	}
}
