/*
 * Dismisses its YesOrNoDialog on click; used when no no-button listener is given.
 */
package com.SelnoRel.dialog;

import android.view.View;

class YesOrNoDismissListener implements View.OnClickListener {
	final YesOrNoDialog dialog;

	YesOrNoDismissListener(YesOrNoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
