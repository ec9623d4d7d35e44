/*
 * Keeps the image view of one banner row alongside the adapter that owns it.
 */
package com.SelnoRel.adapter;

import com.angel.devil.view.AsyncImageView;

class ImageViewHolder {
	AsyncImageView image;
	final BannerAdapter owner;
	
	ImageViewHolder(BannerAdapter owner){
		this.owner=owner;
	}
}
