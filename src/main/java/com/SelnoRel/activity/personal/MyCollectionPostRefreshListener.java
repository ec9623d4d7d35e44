/*
 * Turns pull gestures on MyCollectionPostActivity's list into loadPosts calls. A pull down reloads
 * with the "refresh" tag and a pull up fetches the next page with "loadMore", both passing false.
 */
package com.SelnoRel.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyCollectionPostRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
        MyCollectionPostRefreshListener(MyCollectionPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadPosts("refresh", false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadPosts("loadMore", false);
    }

    final MyCollectionPostActivity activity;
}
