/*
 * Closes the action popup whenever the view it watches is touched.
 */
package com.SelnoRel.activity.information;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissListener implements View.OnTouchListener{
	final PostDetailActivity activity;

	PopupDismissListener(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(activity.actionPopup != null && activity.actionPopup.isShowing()){
			activity.actionPopup.dismiss();
			// Nulling the popup makes the next tap on the more button rebuild it through
			// showActionPopup.
			activity.actionPopup = null;
		}
		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}

}
