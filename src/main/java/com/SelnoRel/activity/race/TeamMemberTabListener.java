/*
 * Moves TeamMemberActivity's pager to the index mapped from the checked radio id through tabIds,
 * but only while suppressCheck is true, so checks made by the page listener do not move the pager
 * again.
 */
package com.SelnoRel.activity.race;

import android.widget.RadioGroup;

public class TeamMemberTabListener implements RadioGroup.OnCheckedChangeListener {
	final TeamMemberActivity activity;
	public TeamMemberTabListener(TeamMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = (Integer) activity.tabIds.get(checkedId);
		if (activity.suppressCheck) {
			activity.tabPager.setCurrentItem(index);
		}
	}
}
