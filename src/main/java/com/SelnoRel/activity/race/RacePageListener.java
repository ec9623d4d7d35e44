/*
 * On a swipe it refreshes the selected page's fragment and recolors and checks the matching tab.
 * It then animates the indicator and records the index.
 */
package com.SelnoRel.activity.race;

import android.support.v4.view.ViewPager;

import com.SelnoRel.activity.BaseFragment;

public class RacePageListener implements ViewPager.OnPageChangeListener {
	final RaceActivity host;

	public RacePageListener(RaceActivity activity) {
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
		((BaseFragment) host.fragmentMap.get(position)).refreshData();

		// The map is read here by position to get a tab id, while RaceCheckListener reads it by
		// tab id to get a position.
		int targetMenuId = (Integer) host.tabIdToIndex.get(position);

		// With pageChangeEnabled off, RaceCheckListener does not call setCurrentItem back on the
		// pager.
		host.pageChangeEnabled = false;
		host.updateTabColor(targetMenuId);// 更新按钮颜色
		host.tabGroup.check(targetMenuId);
		host.pageChangeEnabled = true;
		host.animateTabIndicator(position);// 移动按钮下划线
		host.currentTabIndex = position;
	}
}
