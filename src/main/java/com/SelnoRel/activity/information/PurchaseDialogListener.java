/*
 * Confirm listener for the purchase dialog: it sends the score-paid like, then dismisses the
 * dialog stored on the activity.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class PurchaseDialogListener implements View.OnClickListener {
	final LikeWithCardCallback owner;

	PurchaseDialogListener(LikeWithCardCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onClick(View v) {
		owner.activity.likePostWithScore();
		owner.activity.purchaseDialog.dismiss();
		
	}

}
