/*
 * Confirm handler for the join-group dialog. It sends the join request, sets adapterSeed to 1 at
 * once without waiting for the reply, and dismisses the dialog.
 */
package com.SelnoRel.adapter;

import android.view.View;

import com.SelnoRel.activity.information.PostDetailActivity;

class JoinGroupConfirmListener implements View.OnClickListener {
	final LikeClickListener parent;
	JoinGroupConfirmListener(LikeClickListener li){
		parent=li;
	}

	@Override
	public void onClick(View v) {
		parent.owner.joinQuanzi();
		PostDetailActivity.adapterSeed=1;
		parent.owner.postModel.dismiss();
	}
	
}
