/*
 * Confirms spending a like card: it sends one more like for the post and closes the dialog,
 * leaving the like counter as it is.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class LikeCardConfirmListener implements View.OnClickListener{
	final LikeClickListener owner;

	LikeCardConfirmListener(LikeClickListener o) {
		this.owner = o;
	}

	@Override
	public void onClick(View v) {
		owner.activity.likePost();
		owner.activity.purchaseDialog.dismiss(); 
	}

}
