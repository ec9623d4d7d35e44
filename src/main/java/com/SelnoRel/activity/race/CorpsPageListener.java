/*
 * Keeps the tab row in step with swiping: on a page selection it highlights and checks the tab
 * mapped to the position and moves the indicator.
 */
package com.SelnoRel.activity.race;

import android.support.v4.view.ViewPager;

/**
 * 战队页面变化监听器
 * **/
public class CorpsPageListener implements ViewPager.OnPageChangeListener {
	final CorpsActivity host;

	public CorpsPageListener(CorpsActivity activity) {
		this.host = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		int tagetMenuId = (Integer) host.tabIdMap.get(position);
		// isFirstPage is false while the tab is checked so CorpsCheckListener does not call
		// setCurrentItem back on the pager.
		host.isFirstPage = false;
		host.highlightTab(tagetMenuId);
		host.tabGroup.check(tagetMenuId);
		host.isFirstPage = true;
		host.moveIndicator(position);
	}
}
