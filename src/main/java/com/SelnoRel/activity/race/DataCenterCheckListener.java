/*
 * Moves the data-center pager to the page mapped to the checked tab id, looked up in the host's
 * tabIdMap.
 */
package com.SelnoRel.activity.race;

import android.widget.RadioGroup;

/**
 * 数据中心菜单选择监听器
 * **/
public class DataCenterCheckListener implements RadioGroup.OnCheckedChangeListener {
	final DataCenterActivity host;

	public DataCenterCheckListener(DataCenterActivity activity) {
		this.host = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int pagerIndex = (Integer) host.tabIdMap.get(checkedId);

		// DataCenterPageListener clears firstLoad around its own tab check, so this guard stops
		// that check from setting the pager again.
		if (host.firstLoad) {
			host.viewPager.setCurrentItem(pagerIndex);
		}
	}

}
