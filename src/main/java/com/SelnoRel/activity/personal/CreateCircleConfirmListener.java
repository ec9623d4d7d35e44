/*
 * Confirm action of the creation dialog: submits the circle through the activity held by the
 * submit listener, then closes confirmDialog.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class CreateCircleConfirmListener implements View.OnClickListener {

	final CreateCircleSubmitListener submitListener;

	CreateCircleConfirmListener(CreateCircleSubmitListener createCircleActivity) {
		this.submitListener = createCircleActivity;
	}

	@Override
	public void onClick(View v) {
		submitListener.activity.submitCircle();
		submitListener.activity.confirmDialog.dismiss();

	}

}
