/*
 * Closes the circle details screen when the view this listener is attached to is clicked.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class CircleDetailsBackListener implements View.OnClickListener {

	final CircledetailsActivity activity;

	CircleDetailsBackListener(CircledetailsActivity circledetailsActivity) {
		this.activity = circledetailsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
