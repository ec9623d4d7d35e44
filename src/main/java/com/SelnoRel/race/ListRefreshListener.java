package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * Pull-to-refresh callbacks for the race list. b is the pull-up load of the next page, and a is
 * the pull-down refresh.
 */
class ListRefreshListener implements l {
    final RaceListFragment fragment;

    ListRefreshListener(RaceListFragment paramRaceListFragment) {
        this.fragment = paramRaceListFragment;
    }

    @Override
    public void b(PullToRefreshBase paramPullToRefreshBase) {
        // Both callbacks pass false so that no loading dialog blocks the list while the library
        // shows its own indicator.
        this.fragment.requestMatches("loadMore", false, this.fragment.matchLabel);
    }

    @Override
    public void a(PullToRefreshBase paramPullToRefreshBase) {
        this.fragment.requestMatches("refresh", false, this.fragment.matchLabel);
    }
}
