/*
 * Confirm action of the collect dialog: through the parent click listener it calls toggleCollect
 * with the match id, then dismisses the dialog held in raceDataHelper.
 */
package com.SelnoRel.activity.race;

import android.view.View;

class StartRaceDialogListener implements View.OnClickListener {
	final StartRaceClickListener parentListener;
	StartRaceDialogListener(StartRaceClickListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Process collect cancelation
		parentListener.activity.toggleCollect(parentListener.activity.matchSubprime.getMatchGamesId());
		parentListener.activity.raceDataHelper.dismiss();
		//end Process collect cancelation
	}
}
