package com.SelnoRel.activity.race;

import android.view.View;

/**
 * TeamMemberActivity 的点击事件监听器
 *
 */
class TeamMemberClickListener implements View.OnClickListener {
	/**
	 * Handles the back button of the team member screen.
	 */
	final TeamMemberActivity activity;
	TeamMemberClickListener(TeamMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// go back to previous page
		if (v.getId()==activity.backButton.getId()) {
			// No other view id does anything.
			activity.finish();
		}
		// end go back to previous page
	}
}
