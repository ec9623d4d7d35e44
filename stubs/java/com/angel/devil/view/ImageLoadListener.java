// Stand-in for the com.angel.devil image loader's listener: told when an AsyncImageView starts, ends or fails a load.
package com.angel.devil.view;

import android.graphics.Bitmap;

public interface ImageLoadListener {

	void onLoadStart(AsyncImageView view);

	void onLoadComplete(AsyncImageView view, Bitmap bitmap);

	void onLoadFailed(AsyncImageView view, Throwable error);
}
