/*
 * Connects the pull-to-refresh list to MemberListAcitivity. Pulling down reloads score history as
 * a refresh, and pulling up fetches the next page; both calls pass false as the second argument.
 */
package com.SelnoRel.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MemberListRefreshListener implements PullToRefreshBase.OnRefreshListener2  {
	final MemberListAcitivity activity;

	MemberListRefreshListener(MemberListAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.loadScoreHistory("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.loadScoreHistory("loadMore",false);
	}
}
