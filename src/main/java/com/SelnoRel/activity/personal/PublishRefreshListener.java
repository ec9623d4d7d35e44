package com.SelnoRel.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads my posts from the first page; pull up requests the next page.
 */
class PublishRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    PublishRefreshListener(MyPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // The list is cleared and page reset to 1 only once the result arrives, not when the pull
        // starts.
        activity.loadPosts("refresh", false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // This uses the same tag as reaching the last item, so both paths append the next page.
        activity.loadPosts("loadMore", false);
    }

    final MyPublishPostActivity activity;
}
