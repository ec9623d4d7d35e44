/*
 * Swaps the background of becomeMemberButton to vip_ico1 on press and vip_ico2 on release. Other
 * actions, including cancel, leave the current image in place.
 */
package com.SelnoRel.activity.personal;

import android.view.MotionEvent;
import android.view.View;

import com.SelnoRel.activity.R;

class MemberTouchListener implements View.OnTouchListener {

	final MemberActivity activity;

	MemberTouchListener(MemberActivity memberActivity) {
		this.activity = memberActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.becomeMemberButton
					.setBackgroundResource(R.drawable.vip_ico1);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.becomeMemberButton
					.setBackgroundResource(R.drawable.vip_ico2);
		}
		// Returning false leaves the event unconsumed, so the button's normal click handling still
		// happens.
		return false;
	}

}
