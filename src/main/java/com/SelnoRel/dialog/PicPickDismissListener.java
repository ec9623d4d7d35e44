/*
 * Dismisses its PicPickDialog on click; the dialog wires it to the cancel button.
 */
package com.SelnoRel.dialog;

import android.view.View;

class PicPickDismissListener implements View.OnClickListener {
	final PicPickDialog dialog;

	PicPickDismissListener(PicPickDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
