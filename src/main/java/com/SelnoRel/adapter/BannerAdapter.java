/*
 * Feeds a banner carousel that appears endless: the reported count is Integer.MAX_VALUE, and items
 * and views fold each position onto the real banners by modulo. Each bound row shows one Banner
 * image sized to the screen width. The bitmap comes from imageCache when one is stored under the
 * banner's full URL; otherwise an AsyncImageView load starts with a DiskImageCache for that index.
 * notifyDataSetChanged has to be called after the backing list changes, because it refreshes the
 * cached count and empties imageCache.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Banner;
import com.angel.devil.view.AsyncImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	List banners;
	/**
	 * Snapshot of banners.size(), taken in the constructor and again in notifyDataSetChanged.
	 * Every index is reduced modulo this value, so it has to track the list.
	 */
	private int bannerCount;
	private int screenWidth;
	Map imageCache = new HashMap();
	public BannerAdapter(Context context,List banners) {
		this.banners = banners;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		screenWidth = this.context.getApplicationContext().getResources()
				.getDisplayMetrics().widthPixels;
		bannerCount = banners.size();
	}
	
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Wraps the position: with 3 banners, position 7 gives 7 % 3 = 1, the second banner.
	 */
	@Override
	public Object getItem(int position) {
		return banners.get(position % bannerCount);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("mapSize---->"+imageCache.size());
		final int pos = position % bannerCount;
		Banner banner = (Banner) banners.get(pos);
		ImageViewHolder imageViewHolder;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.item_banners, null);
			
			imageViewHolder = new ImageViewHolder(this);
			imageViewHolder.image = (AsyncImageView) convertView
					.findViewById(R.id.img_banners);
			
			// Height is three fifths of the width, with the integer division done first, so 1080
			// px gives 1080 / 5 * 3 = 648. The params are set only at inflation because recycled
			// views keep them.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					screenWidth, screenWidth / 5 * 3);
			imageViewHolder.image.setLayoutParams(layoutParams);
			imageViewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(imageViewHolder);
			
		} else {
			// Reuse depends on the tag holding an ImageViewHolder, which the inflate branch above
			// sets.
			imageViewHolder = (ImageViewHolder) convertView.getTag();
		}

		
		imageViewHolder.image.setImageSize(banner.imageWidth,
				banner.imageHeight);
		imageViewHolder.image.setDefaultImage(R.drawable.default_headnews);
		// A fresh load callback is attached on every bind, so it carries the current wrapped index
		// rather than the one the recycled view last showed.
		ImageLoadCallback ic = new ImageLoadCallback(this, pos);
		imageViewHolder.image.setImageLoadListener(ic);
		
		
		// Bitmaps already loaded for this URL are reused from the map
		if(imageCache.get(AppConfig.resourceUrl+((Banner) banners.get(pos)).getImagePath())==null){

			DiskImageCache ih = new DiskImageCache(this, pos); 
			imageViewHolder.image.setDisplayOptions(ih);
			imageViewHolder.image.setImageUrl(AppConfig.resourceUrl+((Banner) banners.get(pos)).getImagePath());
		}else{
			
			
			imageViewHolder.image.setImageBitmap((Bitmap) imageCache.get(AppConfig.resourceUrl+((Banner) banners.get(pos)).getImagePath()));
		}


		return convertView;
	}
	
	
	
	@Override
	public void notifyDataSetChanged() {
		bannerCount = banners.size();
		// Replacing the map drops every cached bitmap. The count is refreshed before super so the
		// redraw wraps over the new size.
		imageCache = new HashMap();
		System.gc();
		super.notifyDataSetChanged();
	}
}
