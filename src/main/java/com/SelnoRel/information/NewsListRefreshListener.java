package com.SelnoRel.information;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * A pull down reloads the first page; a pull up requests the next one.
 */
class NewsListRefreshListener
        implements l
{
    final NewsListFragment owner;

    NewsListRefreshListener(NewsListFragment fragment)
    {
        owner = fragment;
    }

    public void a(PullToRefreshBase refreshView)
    {
        owner.loadNews("refresh", false);
    }

    public void b(PullToRefreshBase refreshView)
    {
        owner.loadNews("loadMore", false);
    }
}
