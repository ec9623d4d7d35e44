package com.SelnoRel.race;

import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

/**
 * Holds the views of one row of the two teams' news; it is kept in the row view's tag.
 */
class NewsItemHolder {
	final NewsListFragment fragment;
	AsyncImageView image;
	TextView title;
	TextView source;
	TextView content;
	TextView time;
	TextView label;

	/**
	 * Only fragment is set here; whoever inflates the row fills the views.
	 */
	NewsItemHolder(NewsListFragment fragment) {
		this.fragment = fragment;
	}
}
