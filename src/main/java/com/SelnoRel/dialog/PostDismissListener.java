/*
 * Dismisses its PostDialog on click; used as the no button's handler when none is supplied.
 */
package com.SelnoRel.dialog;

import android.view.View;

class PostDismissListener implements View.OnClickListener {
	final PostDialog dialog;

	PostDismissListener(PostDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
