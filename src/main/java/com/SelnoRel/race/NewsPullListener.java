package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the two teams' news from page 1; pull-up fetches the next page.
 */
class NewsPullListener implements PullToRefreshBase.OnRefreshListener2 {
	final NewsListFragment fragment;

	NewsPullListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Both pulls pass false; only the mode string tells refresh and load-more apart.
		fragment.requestNews("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.requestNews("loadMore", false);
	}
}
