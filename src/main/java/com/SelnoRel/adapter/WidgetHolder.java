/*
 * Groups two AsyncImageViews, one ImageView and six TextViews with the AttentionAdapter passed in
 * at construction.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class WidgetHolder {
	
	final AttentionAdapter owner;

	ImageView secondIcon;
	AsyncImageView firstImage;
	AsyncImageView thirdImage;
	
	TextView firstLabel;
	TextView secondLabel;
	TextView thirdLabel;
	
	TextView fourthLabel;
	TextView fifthLabel;	
	TextView sixthLabel;
	WidgetHolder(AttentionAdapter owner){
		this.owner = owner;
	}
	
}
