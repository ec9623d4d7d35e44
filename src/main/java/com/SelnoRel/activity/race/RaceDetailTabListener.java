/*
 * Keeps RaceDetailActivity's pager in step with its radio tabs. On each check it highlights the
 * tab, maps the radio id to a page index through tabIdMap, and moves viewPager only once the
 * activity's initialized flag is set.
 */
package com.SelnoRel.activity.race;

import android.util.Log;
import android.widget.RadioGroup;

public class RaceDetailTabListener implements RadioGroup.OnCheckedChangeListener {
	final RaceDetailActivity activity;
	public RaceDetailTabListener(RaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.d("onCheckedChanged", checkedId+"");

		activity.highlightTab(checkedId);

		int index = (Integer) activity.tabIdMap.get(checkedId);
		if (activity.initialized) {
			activity.viewPager.setCurrentItem(index);
		}
	}
}
