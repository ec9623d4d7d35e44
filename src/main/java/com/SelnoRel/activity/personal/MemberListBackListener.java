/*
 * Closes the score-detail list screen when its back control is clicked, touching no other state.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

/**
 * 积分明细返回事件监听器
 */
class MemberListBackListener implements View.OnClickListener {
	final MemberListAcitivity activity;

	MemberListBackListener(MemberListAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
