/*
 * Holds the views of one item_message row, so MessageAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class MessageHolder {
	MessageHolder(MessageAdapter adapter){
		this.adapter=adapter;
	}
	final MessageAdapter adapter;
	ImageView vip;
	AsyncImageView avatar;
	TextView content;
	TextView name;
	TextView time;
	TextView community;
	TextView myContent;
}
