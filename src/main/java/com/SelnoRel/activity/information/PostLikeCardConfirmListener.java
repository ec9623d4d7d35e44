/*
 * Confirms spending a like card from the like button: it sends another like and closes the dialog
 * without changing getUserZan.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class PostLikeCardConfirmListener implements View.OnClickListener{
	final PostDetailClickListener owner;

	PostLikeCardConfirmListener(PostDetailClickListener o) {
		this.owner = o;
	}

	@Override
	public void onClick(View v) {
		owner.activity.likePost();
		owner.activity.purchaseDialog.dismiss(); 
	}

}
