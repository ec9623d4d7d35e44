/*
 * Cancel action for the stake dialog: it hides the stake area and the spinning image, shows the
 * yes/no bar and dismisses the current scoreDialog.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class TurnplateCancelListener implements View.OnClickListener {

	final TurnplateActivity activity;

	TurnplateCancelListener(TurnplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.integralLayout.setVisibility(View.GONE);
		activity.imageFan.setVisibility(View.GONE);
		activity.yesNoLayout.setVisibility(View.VISIBLE);
		// This dismisses whatever dialog scoreDialog currently references, so it must already have
		// been set.
		activity.scoreDialog.dismiss();
	}

}
