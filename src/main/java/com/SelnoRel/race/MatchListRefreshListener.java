package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * Pull-to-refresh callbacks for the schedule list. b loads the next page and a reloads.
 */
class MatchListRefreshListener implements l {
    final MatchListFragment fragment;

    MatchListRefreshListener(MatchListFragment paramRaceListFragment) {
        this.fragment = paramRaceListFragment;
    }

    @Override
    public void b(PullToRefreshBase paramPullToRefreshBase) {
        this.fragment.loadMatches("loadMore", false, this.fragment.matchLabel);
    }

    @Override
    public void a(PullToRefreshBase paramPullToRefreshBase) {
        // Neither callback shows a loading dialog while the library's own indicator is visible.
        this.fragment.loadMatches("refresh", false, this.fragment.matchLabel);
    }
}
