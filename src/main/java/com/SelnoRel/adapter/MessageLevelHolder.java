/*
 * Holds the views of one item_messagelevea row, so MessageLevelAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class MessageLevelHolder{
	MessageLevelHolder(MessageLevelAdapter adapter){
		this.adapter=adapter;
	}
	final MessageLevelAdapter adapter;
	ImageView vip;
	AsyncImageView avatar;
	TextView content;
	TextView name;
	TextView time;
	TextView title;
}
