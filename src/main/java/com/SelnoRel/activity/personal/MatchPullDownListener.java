package com.SelnoRel.activity.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Before any match is listed, a pull either way reloads from the first page.
 */
class MatchPullDownListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MyPayAttentionMatchActivity activity;

	MatchPullDownListener(MyPayAttentionMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulls in both directions take this same path. The list is cleared and page reset to 1
		// only once the answer arrives.
		activity.loadMatches("refresh", false);
	}
}
