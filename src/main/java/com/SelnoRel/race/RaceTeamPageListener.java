/*
 * Keeps the radio tabs in step when the team pager is swiped. The selected page index is mapped to
 * its button id, and the colours and team info are updated. The button is then checked with
 * syncEnabled cleared, so the check listener does not move the pager again. Finally the indicator
 * offset is advanced.
 */
package com.SelnoRel.race;

import android.support.v4.view.ViewPager;

public class RaceTeamPageListener implements ViewPager.OnPageChangeListener {
	final RaceTeamFragment owner;
	public RaceTeamPageListener(RaceTeamFragment raceTeamFragment) {
		owner=raceTeamFragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		int id = (Integer) owner.tabIds.get(arg0);
		owner.syncEnabled = false;// 不要再在checkchanged事件中同步（防止递归调用），因为checkchanged事件也会触发pagechanged事件。 
		owner.updateTabColor(id);
        System.out.println(id);
        owner.tabGroup.check(id);// 更新选项卡状态
        owner.syncEnabled = true;// 允许在checkchanged事件中同步
        owner.animateToTab(arg0);
	}

}
