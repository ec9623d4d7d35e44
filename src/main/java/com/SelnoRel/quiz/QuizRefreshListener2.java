/*
 * Routes pull-to-refresh gestures to the fragment's loadData without a progress dialog: pulling
 * down reloads with "refresh" and pulling up fetches more with "loadMore".
 */
package com.SelnoRel.quiz;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuizRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
		final EvenQuizFragment fragment;
		
		QuizRefreshListener2(EvenQuizFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			fragment.loadData("refresh", false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			fragment.loadData("loadMore", false);
		}
	}
