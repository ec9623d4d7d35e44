package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull listener for MemberMatchListFragment: a() fires on pull-down, b() on pull-up.
 */
class RaceRefreshListener3 implements com.handmark.pulltorefresh.library.l {
	final MemberMatchListFragment fragment;

	RaceRefreshListener3(MemberMatchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Requests a fresh first page.
		fragment.loadMatches("refresh", false);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		// Requests the next page, appended to the list.
		fragment.loadMatches("loadMore", false);
	}
}
