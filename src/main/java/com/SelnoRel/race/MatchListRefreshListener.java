/*
 * Routes pull gestures on the schedule list into MatchListFragment.loadMatches, with false for
 * sowLoadingDialog and the fragment's current matchLabel.
 */
package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks for the schedule list: pull-up loads the next page, pull-down reloads.
 */
class MatchListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final MatchListFragment fragment;

    MatchListRefreshListener(MatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.fragment.loadMatches("loadMore", false, this.fragment.matchLabel);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // "refresh" sends pageIndex, while "loadMore" sends loadMorePageIndex; see loadMatches.
        this.fragment.loadMatches("refresh", false, this.fragment.matchLabel);
    }
}
