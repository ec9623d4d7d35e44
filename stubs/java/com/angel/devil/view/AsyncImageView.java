// Stand-in for the com.angel.devil image loader's view: an ImageView that shows its default image, then the image at its URL.
package com.angel.devil.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.angel.devil.image.HeadDisplayOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageView extends ImageView {

	private static final ExecutorService loader = Executors.newFixedThreadPool(3);

	private String imageUrl;
	private int defaultImage;
	private int imageWidth;
	private int imageHeight;
	private HeadDisplayOptions displayOptions;
	private ImageLoadListener loadListener;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
	}

	/** The size the image is asked for; the cache keeps each size apart. */
	public void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	/** The cache the loaded images are looked up in and kept by. */
	public void setDisplayOptions(HeadDisplayOptions options) {
		displayOptions = options;
	}

	public void setImageLoadListener(ImageLoadListener listener) {
		loadListener = listener;
	}

	/** Shows the default image, then loads the url off the main thread and shows it when it comes. */
	public void setImageUrl(String url) {
		imageUrl = url;
		if (defaultImage != 0)
			setImageResource(defaultImage);
		if (url == null || url.length() == 0)
			return;
		if (loadListener != null)
			loadListener.onLoadStart(this);
		loader.execute(new ImageLoadTask(this, url, imageWidth, imageHeight, displayOptions));
	}

	/** Called on the main thread; a view reused for another url in the meantime keeps that one. */
	void onImageLoaded(String url, Bitmap bitmap, Throwable error) {
		if (!url.equals(imageUrl))
			return;
		if (bitmap != null) {
			setImageBitmap(bitmap);
			if (loadListener != null)
				loadListener.onLoadComplete(this, bitmap);
		} else if (loadListener != null) {
			loadListener.onLoadFailed(this, error);
		}
	}
}
