/*
 * Reloads the lineup fragment's race info on pull-down. Pull-up does nothing.
 */
package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RaceInfoRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
	final LineupFragment raceInfoFragment;

	RaceInfoRefreshListener(LineupFragment raceInfoFragment)
	{
		this.raceInfoFragment = raceInfoFragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{		
		// "refresh" with loading set to false reloads without showing the blocking loader.
		this.raceInfoFragment.loadRaceInfo("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		
	}
}
