/*
 * Connects pull gestures on a RaceListFragment2 list to its requestList with the current
 * matchLabelId: pulling down refreshes and pulling up loads more.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RaceRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final RaceListFragment2 fragment;
		
		RaceRefreshListener(RaceListFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// Without a logged-in user, refresh is refused with a toast, and onRefreshComplete
			// stops the pull indicator that would otherwise keep spinning.
			if (MyApplication.userInfo == null) {
				Toast.makeText(fragment.getActivity(), "请登录", Toast.LENGTH_SHORT).show();
				fragment.listView.onRefreshComplete();
				return;
			}else
			fragment.requestList("refresh", false,fragment.matchLabelId);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// Loading more has no login check.
			fragment.requestList("loadMore", false,fragment.matchLabelId);
		}
	}
