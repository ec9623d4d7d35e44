package com.SelnoRel.quiz;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * Pull down reloads from page 1, and pull up requests the page after pageNumber.
 */
class OngoingPullListener implements l {

	final OngoingQuizFragment fragment;

	OngoingPullListener(OngoingQuizFragment ongoingQuizFragment) {
		fragment = ongoingQuizFragment;
	}

	// 下拉刷新
	@Override
	public void a(PullToRefreshBase base) {		
		fragment.loadData("refresh", false);
	}

	// 上拉加载更多
	@Override
	public void b(PullToRefreshBase base) {
		fragment.loadData("loadMore", false);
	}

}
