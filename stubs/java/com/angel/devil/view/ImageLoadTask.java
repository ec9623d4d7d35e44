// Stand-in for the com.angel.devil image loader's worker: fetches one image (cache first, then HTTP) and hands it back on the main thread.
package com.angel.devil.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.angel.devil.image.HeadDisplayOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoadTask implements Runnable {

	private final AsyncImageView view;
	private final String url;
	private final int width;
	private final int height;
	private final HeadDisplayOptions cache;

	ImageLoadTask(AsyncImageView view, String url, int width, int height, HeadDisplayOptions cache) {
		this.view = view;
		this.url = url;
		this.width = width;
		this.height = height;
		this.cache = cache;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		Throwable error = null;
		try {
			if (cache != null)
				bitmap = cache.getCachedBitmap(url, width, height);
			if (bitmap == null) {
				bitmap = download();
				if (cache != null)
					cache.saveBitmap(url, bitmap, width, height);
			}
		} catch (Exception e) {
			error = e;
		}
		final Bitmap loaded = bitmap;
		final Throwable failure = error;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				view.onImageLoaded(url, loaded, failure);
			}
		});
	}

	private Bitmap download() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			InputStream in = connection.getInputStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null)
					throw new IOException("not an image: " + url);
				return bitmap;
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
