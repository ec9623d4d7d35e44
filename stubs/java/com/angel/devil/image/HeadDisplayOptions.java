// Stand-in for the com.angel.devil image loader's cache hook: where AsyncImageView looks up and keeps loaded bitmaps.
package com.angel.devil.image;

import android.graphics.Bitmap;

public interface HeadDisplayOptions {

	/** Returns the kept bitmap for this url and size, or null. */
	Bitmap getCachedBitmap(String url, int width, int height);

	/** Keeps a loaded bitmap for this url and size; returns whether it was kept. */
	boolean saveBitmap(String url, Bitmap bitmap, int width, int height);
}
