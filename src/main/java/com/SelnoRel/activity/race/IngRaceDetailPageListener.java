/*
 * Keeps tabs in step with swiping on the live-match screen: it stores the selected page's fragment
 * as current, recolors and checks the mapped tab, then animates the indicator to the position.
 */
package com.SelnoRel.activity.race;

import android.support.v4.view.ViewPager;

import com.SelnoRel.activity.BaseFragment;

//ViewPager事件处理部分
public class IngRaceDetailPageListener implements ViewPager.OnPageChangeListener {
	final IngRaceDetailActivity host;

	public IngRaceDetailPageListener(IngRaceDetailActivity activity) {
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

		int targetMenuId = (Integer) host.tabIdToIndex.get(position);

		// With pageChangeEnabled off, IngRaceCheckListener only recolors and does not call
		// setCurrentItem back on the pager.
		host.pageChangeEnabled = false;
		host.updateTabColor(targetMenuId);// 更新按钮颜色
		host.tabGroup.check(targetMenuId);
		host.pageChangeEnabled = true;
		host.animateTabIndicator(position);// 移动按钮下划线
	}

}
