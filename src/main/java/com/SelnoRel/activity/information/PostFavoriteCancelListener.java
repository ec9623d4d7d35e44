/*
 * Confirm button of the cancel-favorite dialog: sends the uncollect request, closes the dialog,
 * and resets collectState to 0 without waiting for the reply.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class PostFavoriteCancelListener implements View.OnClickListener{

	final PostFavoriteClickListener owner;

	PostFavoriteCancelListener(PostFavoriteClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.collectPost(0);
		owner.owner.purchaseDialog.dismiss();
		owner.owner.collectState = 0;
	}

}
