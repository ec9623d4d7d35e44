package com.SelnoRel.quiz;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * Both pull directions call loadQuizzes; only the mode string differs.
 */
class ListPullListener implements l {
	
	final QuizOngoingFragment fragment;

	ListPullListener(QuizOngoingFragment quizMyquizFragment) {
		fragment = quizMyquizFragment;
	}

	// 下拉刷新
	@Override
	public void a(PullToRefreshBase base) {
		fragment.loadQuizzes("refresh", false);
	}

	// 上拉加载更多
	@Override
	public void b(PullToRefreshBase base) {
		fragment.loadQuizzes("loadMore", false);
	}

}
