package com.SelnoRel.activity.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks for the post list.
 */
class MatchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MatchActivity activity;
	
	MatchRefreshListener(MatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads from the first page.
		activity.loadPostList("refresh", true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Appends the next page.
		activity.loadPostList("loadMore", true);
	}
}
