/*
 * Closes the given TurnplateDialog on click; the default handler for its no button.
 */
package com.SelnoRel.dialog;

import android.view.View;

class TurnplateDismissListener implements View.OnClickListener {
	final TurnplateDialog dialog;

	TurnplateDismissListener(TurnplateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
