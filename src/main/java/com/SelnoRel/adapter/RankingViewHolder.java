/*
 * Holds the views of one ranking row; medal is filled only in the top-three layout and rank only
 * in the compact row.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class RankingViewHolder {
	final RankingAdapter adapter;
	ImageView medal;
	TextView rank;
	AsyncImageView avatar;
	ImageView vipBadge;
	TextView name;
	TextView points;

	RankingViewHolder(RankingAdapter adapter) {
		this.adapter = adapter;
	}
}
