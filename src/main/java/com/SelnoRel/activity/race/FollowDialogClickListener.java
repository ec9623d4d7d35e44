/*
 * Yes button of the unfollow dialog: toggles the follow state of the current match, then dismisses
 * the dialog kept in dataHolder.
 */
package com.SelnoRel.activity.race;

import android.view.View;

/**
 * 取消关注确认监听器
 * **/
class FollowDialogClickListener implements View.OnClickListener {

	final IngRaceClickListener owner;

	FollowDialogClickListener(IngRaceClickListener activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.host.toggleCollect(owner.host.matchData.getMatchGamesId());
		owner.host.dataHolder.dismiss();
	}
}
