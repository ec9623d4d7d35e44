/*
 * Maps the two pull gestures on QuizOngoingFragment's list to loadQuizzes: pull-down asks for
 * "refresh", pull-up for "loadMore", and neither forces the request.
 */
package com.SelnoRel.quiz;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListPullListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final QuizOngoingFragment fragment;

	ListPullListener(QuizOngoingFragment quizMyquizFragment) {
		fragment = quizMyquizFragment;
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase base) {
		fragment.loadQuizzes("refresh", false);
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase base) {
		fragment.loadQuizzes("loadMore", false);
	}

}
