/*
 * Sends pull-down gestures on the match list to a refresh reload with display set to false.
 * Pull-up does nothing, which matches the list's pull-from-start mode.
 */
package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RaceRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
	final RaceMatchListFragment  owner;

	RaceRefreshListener2(RaceMatchListFragment raceMatchListFragment) {
		owner=raceMatchListFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.loadMatches("refresh",false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}

}
