/*
 * Moves the owner's view pager to the page index mapped from the checked radio button id, unless
 * the owner has turned selection syncing off.
 */
package com.SelnoRel.race;

import android.widget.RadioGroup;

public class QuizTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final RaceQuizFragment owner;
	
	public QuizTabCheckListener(RaceQuizFragment raceQuizFragment) {
		owner = raceQuizFragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		int id = (Integer) owner.tabIdMap.get(arg1);
		if(owner.selectionSync)
			owner.viewPager.setCurrentItem(id);
	}

}
