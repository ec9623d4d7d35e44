/*
 * Keeps StartRaceActivity's tab bar in step with page swipes. On each page selection it records
 * that page's fragment as currentFragment, highlights and checks the matching radio tab, and moves
 * the tab indicator.
 */
package com.SelnoRel.activity.race;

import android.support.v4.view.ViewPager;

import com.SelnoRel.activity.BaseFragment;

public class StartRacePageChangeListener implements ViewPager.OnPageChangeListener {
	final StartRaceActivity activity;
	public StartRacePageChangeListener(StartRaceActivity activity) {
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
		activity.currentFragment = (BaseFragment) activity.fragments.get(position);
		int check = (Integer) activity.tabIds.get(position);
		// suppressCheck is false while tabGroup.check runs, so StartRaceTabListener, which moves
		// the pager only when the flag is true, does not set the page again; the flag is restored
		// to true afterwards.
		activity.suppressCheck = false;
		activity.highlightTab(check);
		activity.tabGroup.check(check);
		activity.suppressCheck = true;
		activity.moveTabIndicator(position);
	}
}
