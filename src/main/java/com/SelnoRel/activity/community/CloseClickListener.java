package com.SelnoRel.activity.community;

import android.view.View;

/**
 * 监听体育圈子关掉按钮事件
 *
 */
class CloseClickListener implements View.OnClickListener {
	final CommunityActivity activity;

	/**
	 * Closes only this page, unlike the double back press.
	 */
	CloseClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
