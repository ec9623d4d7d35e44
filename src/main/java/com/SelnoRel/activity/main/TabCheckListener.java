/*
 * Maps the footer radio buttons to TabHost tags, so checking a button switches FooterMenu to the
 * matching tab.
 */
package com.SelnoRel.activity.main;

import android.widget.RadioGroup;

import com.SelnoRel.activity.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener{
	
	final FooterMenu menu;

	TabCheckListener(FooterMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tag must equal one given in FooterMenu.initTabs; an unmatched id, such as -1 after
		// the group is cleared, leaves the current tab unchanged.
		switch (checkedId) {
			case R.id.tabcut_tab_race :
				menu.tabHost.setCurrentTabByTag("RACE_ACTIVITY");
				break ;
			case R.id.tabcut_tab_information :
				menu.tabHost.setCurrentTabByTag("INFORMATION_ACTIVITY");
				break ;
			case R.id.tabcut_tab_quiz :
				menu.tabHost.setCurrentTabByTag("QUIZ_ACTIVITY");
				break ;
			case R.id.tabcut_tab_community :
				menu.tabHost.setCurrentTabByTag("COMMUNITY_ACTIVITY");
				break ;
			case R.id.tabcut_tab_set :
				menu.tabHost.setCurrentTabByTag("SETUP_ACTIVITY");
				break ;
			 default :
				break ;
		}
	}

}
