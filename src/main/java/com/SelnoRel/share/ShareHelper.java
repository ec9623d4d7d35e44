package com.SelnoRel.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

/**
 * Shares to a ShareSDK platform (WeChat, WeChat Moments) by name; once the platform reports the
 * share done, it is reported to the server the way ShareManager does (objectType 0 news, 1 post).
 */
public class ShareHelper implements PlatformActionListener, Handler.Callback {
	private Activity activity;
	private boolean silent;
	private int objectType;
	private int objectId;

	/**
	 * A silent share shows no toast when it ends. captureView is not used: the image is the one
	 * given, a path on the device or a url.
	 */
	public void share(boolean silent, String platformName, boolean captureView, Activity activity,
			String image, String title, String text, String url, int objectType, int objectId) {
		// Kept for handleMessage, which runs later on the main thread and reports the share.
		this.activity = activity;
		this.silent = silent;
		this.objectType = objectType;
		this.objectId = objectId;
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setUrl(url);
		// image must not be null; anything starting with "http", https too, goes as a URL, the
		// rest as a local path.
		if (image.startsWith("http")) {
			params.setImageUrl(image);
		} else {
			params.setImagePath(image);
		}
		Platform platform = ShareSDK.getPlatform(activity, platformName);
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	// The platform may answer on another thread: each result goes back to the main thread.
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		// 1 success, 2 error, 3 cancel; handleMessage maps them back to texts.
		UIHandler.sendEmptyMessage(1, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		UIHandler.sendEmptyMessage(2, this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		UIHandler.sendEmptyMessage(3, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any code but 1 or 2 counts as cancelled.
		String text = msg.what == 1 ? "分享成功" : msg.what == 2 ? "分享失败" : "取消分享";
		if (msg.what == 1) {
			// Only a completed share is reported to the server; an error or a cancel only shows
			// its toast.
			ShareManager manager = new ShareManager();
			manager.activity = activity;
			manager.shareType = objectType;
			manager.showidType = objectId;
			manager.submitShare();
		}
		if (!silent) {
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
