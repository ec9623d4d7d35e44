/*
 * Switches the team pager to the page index mapped from the checked radio button id, but only
 * while the owner's syncEnabled flag is set.
 */
package com.SelnoRel.race;

import android.widget.RadioGroup;

public class RaceTeamCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final RaceTeamFragment owner;
	
	public RaceTeamCheckListener(RaceTeamFragment raceTeamFragment) {
		owner = raceTeamFragment;
	}
	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		int id = (Integer) owner.tabIds.get(arg1);
		if(owner.syncEnabled)
			owner.teamPager.setCurrentItem(id);
	}

}
