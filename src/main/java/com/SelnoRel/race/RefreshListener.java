package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the scoreboard for the current match; the list pulls from the start only.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final RaceScoreboardFragment fragment;

	RefreshListener(RaceScoreboardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Passes the current match and sortColumn, so the reloaded board stays on the same column.
		fragment.loadScores("refresh", false, fragment.match, fragment.sortColumn);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
