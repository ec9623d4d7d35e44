package com.SelnoRel.activity.race;

import android.view.View;

/**
 * ShowBigImageActivity 的点击事件监听器
 *
 */
class ShowBigImageClickListener implements View.OnClickListener {
	/**
	 * Handles the back button of the big image screen.
	 */
	final ShowBigImageActivity activity;
	ShowBigImageClickListener(ShowBigImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// go back to previous page
		if (v.getId()==activity.backButton.getId()) {
			// No other view id does anything.
			activity.finish();
		}
		// end go back to previous page
	}
}
