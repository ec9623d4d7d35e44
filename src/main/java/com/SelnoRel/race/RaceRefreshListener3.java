/*
 * Each pull calls loadMatches with debug false, and the two directions differ only in the mode
 * string they pass, refresh or loadMore.
 */
package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull listener for MemberMatchListFragment: pull-down reloads, pull-up loads the next page.
 */
class RaceRefreshListener3 implements PullToRefreshBase.OnRefreshListener2 {
	final MemberMatchListFragment fragment;

	RaceRefreshListener3(MemberMatchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadMatches("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadMatches("loadMore", false);
	}
}
