/*
 * View holder tied to a RaceListAdapter. The constructor stores the adapter, and the
 * package-visible fields keep a row's title, date, team pictures and names, star, status, time,
 * score and bureau views.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class RaceItemHolder
{
	RaceItemHolder(RaceListAdapter adapter){
		this.adapter=adapter;
	}
	final RaceListAdapter adapter;
	TextView title;
	TextView date;
	AsyncImageView pictureA;
	TextView nameA;
	TextView teamLeft;
	ImageView star;
	TextView status;
	TextView time;
	TextView scoreB;
	AsyncImageView pictureB;
	TextView nameB;
	TextView bureau;
	TextView bureauB;
}
