package com.SelnoRel.information;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * A pull down reloads both banners and news; a pull up only loads the next news page.
 */
class HeadlinesRefreshListener
        implements l
{
    final HeadlinesFragment owner;

    HeadlinesRefreshListener(HeadlinesFragment fragment)
    {
        owner = fragment;
    }

    public void a(PullToRefreshBase refreshView)
    {
        owner.loadBanners("refresh", false);
        owner.loadNews("refresh", false);
    }

    public void b(PullToRefreshBase refreshView)
    {
        owner.loadNews("loadMore", false);
    }
}
