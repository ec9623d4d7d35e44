/*
 * Stores each banner image that finishes loading in the owning banner adapter's cache, keyed by
 * the resource base URL plus that banner's image path; start and failure events are ignored.
 */
package com.SelnoRel.adapter;

import android.graphics.Bitmap;

import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Banner;
import com.angel.devil.view.AsyncImageView;
import com.angel.devil.view.ImageLoadListener;

class ImageLoadCallback implements ImageLoadListener {
	final BannerAdapter owner;
	private final int position;

	ImageLoadCallback(BannerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onLoadStart(AsyncImageView imageView) {

	}

	@Override
	public void onLoadComplete(AsyncImageView imageView,
			Bitmap bitmap) {

		if (owner.imageCache != null) {
			// The position is fixed at construction, so this size check skips the store if the
			// banner list has shrunk before the load finished.
			if (owner.banners != null && position < owner.banners.size())
				owner.imageCache.put(AppConfig.resourceUrl + ((Banner) owner.banners.get(position)).getImagePath(),
						bitmap);
		}

	}

	@Override
	public void onLoadFailed(AsyncImageView imageView,
			Throwable error) {

	}
}
