/*
 * Closes the web view screen, but only when the tapped view has the same id as backButton; clicks
 * from any other view are ignored.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

/**
 * 返回按钮监听
 * 
 */
class WebViewCloseListener implements View.OnClickListener {

	final WebViewShowInfoActivity activity;

	WebViewCloseListener(WebViewShowInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.backButton.getId()) {
			activity.finish();
		} 

	}

}
