/*
 * Turns a tab selection into a pager move by looking up the checked id in the host's tabIdMap for
 * its page index.
 */
package com.SelnoRel.activity.race;

import android.widget.RadioGroup;

/**
 * 战队菜单选择监听器
 * **/
public class CorpsCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CorpsActivity host;

	public CorpsCheckListener(CorpsActivity activity) {
		this.host = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int pagerIndex = (Integer) host.tabIdMap.get(checkedId);

		// The page listener clears isFirstPage while it checks a tab itself, so that echoed check
		// does not set the pager again.
		if (host.isFirstPage) {
			host.viewPager.setCurrentItem(pagerIndex);
		}
	}

}
