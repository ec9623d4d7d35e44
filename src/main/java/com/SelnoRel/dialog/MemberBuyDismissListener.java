/*
 * Click handler that dismisses the MemberBuyDialog it was built with; used when that dialog is
 * given no no-button listener.
 */
package com.SelnoRel.dialog;

import android.view.View;

class MemberBuyDismissListener implements View.OnClickListener {
	final MemberBuyDialog dialog;

	MemberBuyDismissListener(MemberBuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
