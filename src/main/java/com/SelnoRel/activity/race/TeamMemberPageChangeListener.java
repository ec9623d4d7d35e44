/*
 * Keeps TeamMemberActivity's tab bar in step with its pager: on each page selection it highlights
 * and checks the radio tab for that position, then moves the tab indicator.
 */
package com.SelnoRel.activity.race;

import android.support.v4.view.ViewPager;

public class TeamMemberPageChangeListener implements ViewPager.OnPageChangeListener {
	final TeamMemberActivity activity;
	public TeamMemberPageChangeListener(TeamMemberActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int positionOffset,
			float positionOffsetPixels, int positionOffsetPixel) {
	}

	@Override
	public void onPageSelected(int position) {
		int check = (Integer) activity.tabIds.get(position);
		// suppressCheck is cleared around the check call so that TeamMemberTabListener skips its
		// pager move, and is set back to true afterwards.
		activity.suppressCheck = false;
		activity.highlightTab(check);
		activity.tabGroup.check(check);
		activity.suppressCheck = true;
		activity.moveTabIndicator(position);
	}
}
