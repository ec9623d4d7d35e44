/*
 * Confirm action of the collect dialog: it reaches the activity through the parent click listener,
 * calls collectMatch with the match id, then dismisses the dialog held in tabModel.
 */
package com.SelnoRel.activity.race;

import android.view.View;

class RaceDetailDialogListener implements View.OnClickListener {
	final RaceDetailClickListener parentListener;
	RaceDetailDialogListener(RaceDetailClickListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Process collect cancelation
		parentListener.activity.collectMatch(parentListener.activity.match.getMatchGamesId());
		parentListener.activity.tabModel.dismiss();
		//end Process collect cancelation
	}
}
