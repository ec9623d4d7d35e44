package com.SelnoRel.activity.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Once matches are listed: pull down reloads from the first page; pull up asks for the next page.
 */
class MatchPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final MyPayAttentionMatchActivity activity;

	MatchPullListener(MyPayAttentionMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Replaces the list from page 1.
		activity.loadMatches("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Appends the next page. An empty or failed page steps page back.
		activity.loadMatches("loadMore", false);
	}
}
