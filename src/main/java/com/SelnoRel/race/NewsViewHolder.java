/*
 * Caches the six views of one news row in its tag, so NewsListAdapter binds a recycled row without
 * repeated findViewById calls.
 */
package com.SelnoRel.race;

import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class NewsViewHolder
{
	final NewsListFragment2 newsFragment;
	AsyncImageView	picView;	
	TextView	titleText;
	TextView	sourceText;
	TextView	contentText;
	TextView	timeText;
	TextView	labelText;
	
	NewsViewHolder(NewsListFragment2 newsFragment){
		this.newsFragment = newsFragment;
	}
}
