/*
 * Maps pull gestures on MessageActivity's list to loadMessages. Pulling down reloads with the
 * "refresh" tag and pulling up asks for the next page with "loadMore", both passing false.
 */
package com.SelnoRel.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadMessages("refresh", false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.loadMessages("loadMore", false);
    }

    final MessageActivity activity;
}
