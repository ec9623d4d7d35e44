/*
 * Closes its YesNoOneDialog on click; the fallback for the single button when no listener is
 * passed.
 */
package com.SelnoRel.dialog;

import android.view.View;

class YesNoOneDismissListener implements View.OnClickListener {
	final YesNoOneDialog dialog;

	YesNoOneDismissListener(YesNoOneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
