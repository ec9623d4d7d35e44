package com.SelnoRel.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Scrolling to the last of my posts requests the next page.
 */
class PublishLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    PublishLoadMoreListener(MyPublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // This shares the "loadMore" path with pull-up, so page advances only when the result is
        // non-empty.
        activity.loadPosts("loadMore", false);
    }

    final MyPublishPostActivity activity;
}
