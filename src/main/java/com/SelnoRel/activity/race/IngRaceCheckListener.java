/*
 * Recolors the tabs for the checked id, then moves the pager to the index mapped in tabIdToIndex.
 */
package com.SelnoRel.activity.race;

import android.util.Log;
import android.widget.RadioGroup;

/**
 * 赛事页面菜单选择监听器
 * **/
public class IngRaceCheckListener implements RadioGroup.OnCheckedChangeListener {
	final IngRaceDetailActivity host;

	public IngRaceCheckListener(IngRaceDetailActivity activity) {
		this.host = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.d("onCheckedChanged", checkedId + "");
		// 更新按钮颜色
		host.updateTabColor(checkedId);
		int pagerIndex = (Integer) host.tabIdToIndex.get(checkedId);
		// IngRaceDetailPageListener turns this off while checking a tab itself, so colors still
		// update but the pager is not set back.
		if (host.pageChangeEnabled) {
			host.viewPager.setCurrentItem(pagerIndex);
		}
	}
}
