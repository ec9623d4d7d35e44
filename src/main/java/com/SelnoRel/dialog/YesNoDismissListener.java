/*
 * Dismisses its YesNoDialog on click; the fallback handler for that dialog's no button.
 */
package com.SelnoRel.dialog;

import android.view.View;

class YesNoDismissListener implements View.OnClickListener {
	final YesNoDialog dialog;

	YesNoDismissListener(YesNoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
