/*
 * Tab handler for the race screen. The info tab opens the data-center screen and is unchecked at
 * once. Other tabs move the pager to their mapped index unless pageChangeEnabled is off.
 */
package com.SelnoRel.activity.race;

import android.content.Intent;
import android.widget.RadioGroup;

public class RaceCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RaceActivity host;

	public RaceCheckListener(RaceActivity activity) {
		this.host = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == host.infoTab.getId()) {
			host.infoTab.setChecked(false);
			Intent intent = new Intent(host, DataCenterActivity.class);
			host.startActivity(intent);
		} else {
			int pagerIndex = (Integer) host.tabIdToIndex.get(checkedId);
			if (host.pageChangeEnabled) {
				host.viewPager.setCurrentItem(pagerIndex);
			}

		}
	}
}
