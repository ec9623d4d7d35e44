/*
 * Turns pull-down into a first-page reload and pull-up into a next-page load, both with cache
 * checking off; paging state stays in the fragment and its response callback.
 */
package com.SelnoRel.information;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsListRefreshListener
        implements PullToRefreshBase.OnRefreshListener2
{
    final NewsListFragment owner;

    NewsListRefreshListener(NewsListFragment fragment)
    {
        owner = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        owner.loadNews("refresh", false);
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        owner.loadNews("loadMore", false);
    }
}
