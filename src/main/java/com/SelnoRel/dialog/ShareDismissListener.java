/*
 * Dismisses its ShareDialog on click; ShareDialog attaches it to the cancel text.
 */
package com.SelnoRel.dialog;

import android.view.View;

class ShareDismissListener implements View.OnClickListener {
	final ShareDialog dialog;

	ShareDismissListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
