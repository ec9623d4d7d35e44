/*
 * Each callback shows a short toast on manager.activity: 分享成功 on completion, 分享失败 on error and
 * 取消分享 on cancel.
 */
package com.SelnoRel.share;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a QQ or Qzone share ended.
 */
class ShareUiListener implements IUiListener {
	/**
	 * The activity is read at each callback, so manager.activity must be set before the share
	 * ends, and the toast uses whatever activity it holds then.
	 */
	final ShareManager manager;

	ShareUiListener(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(manager.activity, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError e) {
		Toast.makeText(manager.activity, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(manager.activity, "取消分享", Toast.LENGTH_SHORT).show();
	}
}
