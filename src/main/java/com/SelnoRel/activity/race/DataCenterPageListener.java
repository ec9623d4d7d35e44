/*
 * On a page selection it makes that page's fragment current and refreshes its data. It then checks
 * the matching tab with firstLoad cleared and records the index.
 */
package com.SelnoRel.activity.race;

import android.support.v4.view.ViewPager;

import com.SelnoRel.activity.BaseFragment;

/**
 * 数据中心翻页监听器
 * **/
public class DataCenterPageListener implements ViewPager.OnPageChangeListener {
	final DataCenterActivity host;

	public DataCenterPageListener(DataCenterActivity activity) {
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
		host.currentFragment = (BaseFragment) host.fragmentMap.get(position);
		host.currentFragment.refreshData();
		int tagetMenuId = (Integer) host.tabIdMap.get(position);
		// Without clearing firstLoad, tabGroup.check would run DataCenterCheckListener, which
		// would call setCurrentItem on the pager again.
		host.firstLoad = false;
		host.highlightTab(tagetMenuId);
		host.tabGroup.check(tagetMenuId);
		host.firstLoad = true;
		host.currentTabIndex = position;
	}

}
