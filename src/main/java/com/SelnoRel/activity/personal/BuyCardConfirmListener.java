/*
 * Handles the confirm button of the like-card purchase dialog by starting the exchange on the
 * owning activity, then closing that dialog.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class BuyCardConfirmListener implements View.OnClickListener {
	final MemberIntegralClickListener parent;

	BuyCardConfirmListener(MemberIntegralClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.exchangeLikeCard();
		parent.confirmDialog.dismiss();
	}

}
