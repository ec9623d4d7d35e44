/*
 * Toggles the race screen's popup menu from the title's right text: it is shown below titleView3,
 * offset to the right, or dismissed if already showing.
 */
package com.SelnoRel.activity.race;

import android.view.View;

class RaceMenuClickListener implements View.OnClickListener {
	final RaceActivity host;

	RaceMenuClickListener(RaceActivity activity) {
		this.host = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == host.titleRightText.getId()) {
			if (!host.popupWindow.isShowing()) {
				// Integer division runs first: a width of 1080 gives 270 * 3 = 810, while 1078
				// gives 269 * 3 = 807.
				host.popupWindow.showAsDropDown(host.titleView3, host.screenMetrics.widthPixels / 4 * 3, 0);
			} else {
				host.popupWindow.dismiss();
			}
		}
	}
}
