package com.SelnoRel.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Scrolling to the last followed match asks for the next page.
 */
class MatchLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final MyPayAttentionMatchActivity activity;

	MatchLoadMoreListener(MyPayAttentionMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// Fires each time the last row comes into view. loadMatches advances page before it asks.
		activity.loadMatches("loadMore", false);
	}
}
