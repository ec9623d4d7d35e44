package com.SelnoRel.activity.community;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.SelnoRel.util.BitmapSaver;

/**
 * Decodes a picked image at reduced size, saves it as JPEG and posts the file path to the handler.
 * The handler is created in the constructor, so it is bound to the constructing thread's Looper.
 */
class ImageCompressor implements Runnable {

	final PostActivity activity;
	Handler handler;
	Bitmap bitmap;
	private final ContentResolver resolver;
	private final Uri uri;
	
	ImageCompressor(PostActivity activity, ContentResolver resolver, Uri uri) {
		this.activity = activity;
		this.resolver = resolver;
		this.uri = uri;
		handler = new ImageCompressHandler(this);
	}

	@Override
	public void run() {
		try {
			BitmapFactory.Options option = new BitmapFactory.Options();
			// The first decode reads only the dimensions. The stream is opened again for the
			// second decode because the first one consumes it.
			option.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri), null, option);
			option.inJustDecodeBounds = false;
			option.outWidth = option.outWidth;
			option.outHeight = option.outHeight;
			// Example: 2000x3000 gives ww=4 and hh=3, so the sample size is 4. An image smaller
			// than 500x800 gives 0, which is clamped to 1.
			int ww = (int) (option.outWidth / 500f);
			int hh = (int) (option.outHeight / 800f);
			int be = (ww > hh) ? ww : hh;
			option.inSampleSize = be > 0 ? be : 1;
			option.inPreferredConfig = Bitmap.Config.ARGB_8888;
			option.inPurgeable = true;
			option.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri), null, option);
			
			// The millisecond timestamp names the file. The path sent to the handler assumes the
			// saved file is that name plus ".jpg".
			String name = System.currentTimeMillis() + "";
			BitmapSaver.saveJpeg(bitmap, Environment.getExternalStorageDirectory().
					getAbsolutePath() + "/SelnoRel/PostImage/", name);
			Message msg = new Message();
			msg.obj = Environment.getExternalStorageDirectory().getAbsolutePath() + 
					"/SelnoRel/PostImage/" + name + ".jpg";
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
