/*
 * Keeps the race detail tabs in step with paging. When a page is selected, it records that page's
 * fragment and then colors and checks the matching radio tab. It then moves the tab line to the
 * new page index.
 */
package com.SelnoRel.activity.race;

import android.support.v4.view.ViewPager;

import com.SelnoRel.activity.BaseFragment;

public class RaceDetailPageListener implements ViewPager.OnPageChangeListener {
	
	final RaceDetailActivity activity;
	
	public RaceDetailPageListener(RaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {

		//获得对应的Fragment
		activity.currentTab = (BaseFragment) activity.fragmentMap.get(index);
		int checkTabId = (Integer) activity.tabIdMap.get(index);
		// initialized is false only while the tab is checked here, so code reading it during that
		// call sees a page-driven change.
		activity.initialized = false;
		//改变颜色
		activity.highlightTab(checkTabId);
		//改变Group
		activity.tabGroup.check(checkTabId);
		activity.initialized = true;
		activity.moveTabLine(index);
		
		
	}

	

}
