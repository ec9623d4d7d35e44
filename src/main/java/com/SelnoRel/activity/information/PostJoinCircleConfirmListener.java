/*
 * Confirms the join prompt raised from the comment bar: it adds the user to the community, sets
 * adapterSeed to 1 and closes the dialog.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class PostJoinCircleConfirmListener implements View.OnClickListener{
	final PostDetailClickListener owner;

	PostJoinCircleConfirmListener(PostDetailClickListener o) {
		this.owner = o;
	}

	@Override
	public void onClick(View v) {
		owner.activity.addUserToCommunity();
		PostDetailActivity.adapterSeed =1;
		owner.activity.purchaseDialog.dismiss(); 
	}

}
