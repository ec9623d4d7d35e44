package com.SelnoRel.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads collected news from the first page; pull up requests the next page.
 */
class MyCollectionNewsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    MyCollectionNewsRefreshListener(MyCollectionNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadNews("refresh", false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadNews("loadMore", false);
    }

    final MyCollectionNewsActivity activity;
}
