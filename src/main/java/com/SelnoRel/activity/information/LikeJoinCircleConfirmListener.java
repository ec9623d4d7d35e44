/*
 * Confirms the join prompt raised by a like tap: it adds the user to the community, sets
 * adapterSeed to 1 and closes the dialog.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class LikeJoinCircleConfirmListener implements View.OnClickListener{
	final LikeClickListener owner;

	LikeJoinCircleConfirmListener(LikeClickListener o) {
		this.owner = o;
	}

	@Override
	public void onClick(View v) {
		owner.activity.addUserToCommunity();
		PostDetailActivity.adapterSeed =1;
		owner.activity.purchaseDialog.dismiss(); 
	}

}
