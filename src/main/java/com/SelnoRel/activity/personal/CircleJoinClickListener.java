/*
 * Sends the user to LoginActivity when MyApplication.userInfo is null. Otherwise it restyles the
 * join button for the current membership state and calls toggleMembership in both cases.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.SelnoRel.activity.MyApplication;

class CircleJoinClickListener implements View.OnClickListener {

	final CircledetailsActivity activity;

	CircleJoinClickListener(CircledetailsActivity circledetailsActivity) {
		this.activity = circledetailsActivity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.userInfo == null) {
			activity.startActivity(new Intent(activity,
					LoginActivity.class));
		} else if (activity.isMember == 0) {
			activity.joinButton.setText("");
			activity.joinButton
					.setBackgroundColor(Color.parseColor("#00a786"));
			activity.toggleMembership();
		} else {
			activity.joinButton.setText("");
			activity.joinButton.setBackgroundColor(Color.GRAY);

			activity.toggleMembership();
		}

	}

}
