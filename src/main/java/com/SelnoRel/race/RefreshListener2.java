package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the KDA board for the current match; the list pulls from the start only.
 */
class RefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
	final KdaBoardFragment fragment;

	RefreshListener2(KdaBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Passes the current match and labelId, so the reload shows the same board.
		fragment.loadData("refresh", false, fragment.match, fragment.labelId);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}
