/*
 * Maps pull gestures to loads. Pull-down reloads the banners and the first news page with cache
 * checking off, and pull-up fetches only the next news page.
 */
package com.SelnoRel.information;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HeadlinesRefreshListener
        implements PullToRefreshBase.OnRefreshListener2
{
    final HeadlinesFragment owner;

    HeadlinesRefreshListener(HeadlinesFragment fragment)
    {
        owner = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        owner.loadBanners("refresh", false);
        owner.loadNews("refresh", false);
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        owner.loadNews("loadMore", false);
    }
}
