/*
 * Sends pull-down and pull-up on the settled-bets list to loadRecords as "refresh" and "loadMore".
 * The request is the same for both; only the way QuizRecordsCallback merges the response differs.
 */
package com.SelnoRel.quiz;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuizRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final QuizFinishedFragment fragment;

	QuizRefreshListener(QuizFinishedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadRecords("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadRecords("loadMore", false);
	}
}
