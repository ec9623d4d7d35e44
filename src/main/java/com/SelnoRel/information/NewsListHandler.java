package com.SelnoRel.information;

import android.os.Handler;
import android.os.Message;

/**
 * Only records the refresh notice; the reload happens in refreshData.
 */
class NewsListHandler extends Handler
{
    final NewsListFragment owner;

    NewsListHandler(NewsListFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // 收到刷新通知，下次可见时重新加载
        if (message.what == 9999)
            owner.pendingRefresh = true;
    }
}
