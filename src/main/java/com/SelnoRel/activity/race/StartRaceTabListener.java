/*
 * Moves StartRaceActivity's pager to the index mapped from the checked radio id through tabIds,
 * after highlighting that tab. The move is skipped while suppressCheck is false, which is how
 * swipes check a tab without a loop.
 */
package com.SelnoRel.activity.race;

import android.util.Log;
import android.widget.RadioGroup;

public class StartRaceTabListener implements RadioGroup.OnCheckedChangeListener {
	final StartRaceActivity activity;
	public StartRaceTabListener(StartRaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.d("onCheckedChanged", checkedId+"");

		activity.highlightTab(checkedId);

		int index = (Integer) activity.tabIds.get(checkedId);
		if (activity.suppressCheck) {
			activity.tabPager.setCurrentItem(index);
		}
	}
}
