/*
 * Click listener that finishes the Winning activity whichever view was tapped.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class WinningBackListener implements View.OnClickListener {

	final Winning activity;

	WinningBackListener(Winning activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
