package com.SelnoRel.activity.race;

import android.view.View;

/**
 * Handles the back button of the live video screen.
 */
class LiveVideoClickListener implements View.OnClickListener {
	final RaceLiveVideoActivity activity;
	LiveVideoClickListener(RaceLiveVideoActivity activity) {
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
