/*
 * Maps pull gestures on OngoingQuizFragment's list to loadData: pull-down reloads page 1 as
 * "refresh", pull-up asks for pageNumber + 1 as "loadMore"; neither forces the request.
 */
package com.SelnoRel.quiz;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OngoingPullListener implements PullToRefreshBase.OnRefreshListener2 {

	final OngoingQuizFragment fragment;

	OngoingPullListener(OngoingQuizFragment ongoingQuizFragment) {
		fragment = ongoingQuizFragment;
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase base) {		
		fragment.loadData("refresh", false);
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase base) {
		fragment.loadData("loadMore", false);
	}

}
