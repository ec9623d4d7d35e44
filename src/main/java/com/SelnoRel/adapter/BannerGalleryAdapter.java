/*
 * Feeds a Gallery with banner images that repeat without end. The count is reported as
 * Integer.MAX_VALUE and each position is folded back into the banner list by modulo, so scrolling
 * keeps cycling through the same banners. Each row is an inflated item whose async image view
 * loads the banner's image path appended to the configured resource URL.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Banner;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.List;

public class BannerGalleryAdapter extends BaseAdapter {

	private List items;
	private Context context;

	public static String[] imageUrls;
	private AsyncImageView imageView;
	private HeadDisplayOptions imageCache;

	public BannerGalleryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A near-endless count keeps the gallery scrolling. The list must hold at least one
		// banner, because the modulo by its size would otherwise throw.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 banners, position 7 maps to 7 % 3 = 1, the second banner.
		return this.items.get(position % this.items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Banner item = (Banner) this.items.get(position % this.items.size());
		View runningView = null;
		// A new view is always inflated, and convertView is not used.
		runningView = LayoutInflater.from(this.context).inflate(
				R.layout.item_guidgallery, null);
		runningView.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		runningView.setTag(this.items);
		imageView = (AsyncImageView) runningView
				.findViewById(R.id.gallery_image);
		imageView.setDefaultImage(R.drawable.default_headnews);
		imageView.setDisplayOptions(imageCache);
		imageView.setImageUrl(AppConfig.resourceUrl + item.getImagePath());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return runningView;
	}
}
