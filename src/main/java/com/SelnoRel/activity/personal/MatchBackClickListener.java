/*
 * A click listener that finishes the followed-match activity when the view it is set on is
 * clicked.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

/**
 * Closes the followed-match list.
 */
class MatchBackClickListener implements View.OnClickListener {
	final MyPayAttentionMatchActivity activity;

	MatchBackClickListener(MyPayAttentionMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
