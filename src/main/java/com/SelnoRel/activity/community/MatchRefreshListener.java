package com.SelnoRel.activity.community;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * Pull-to-refresh callbacks for the post list.
 */
class MatchRefreshListener implements l {

	final MatchActivity activity;
	
	MatchRefreshListener(MatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Reloads from the first page.
		activity.loadPostList("refresh", true);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		// Appends the next page.
		activity.loadPostList("loadMore", true);
	}
}
