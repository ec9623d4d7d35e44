/*
 * Routes both pull gestures on the race list into RaceListFragment.requestMatches, passing an
 * action string, false, and the fragment's current matchLabel, so the fragment decides which page
 * to fetch.
 */
package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks for the race list: pull-up loads the next page, pull-down refreshes.
 */
class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final RaceListFragment fragment;

    ListRefreshListener(RaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // matchLabel is read when the gesture happens, so a label assigned after construction is
        // still the one used.
        this.fragment.requestMatches("loadMore", false, this.fragment.matchLabel);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.fragment.requestMatches("refresh", false, this.fragment.matchLabel);
    }
}
