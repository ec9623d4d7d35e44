/*
 * Handles messages for HeadlinesFragment on the handler's thread. Message 9999 marks a pending
 * refresh, and any other message moves the banner gallery to the current index modulo the banner
 * count.
 */
package com.SelnoRel.information;

import android.os.Handler;
import android.os.Message;

class HeadlinesHandler extends Handler
{
    final HeadlinesFragment owner;

    HeadlinesHandler(HeadlinesFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void handleMessage(Message message)
    {
        // 9999 is the refresh notice; it is only recorded, and refreshData acts on it.
        if (message.what == 9999)
        {
            // 收到刷新通知，下次可见时重新加载
            owner.pendingRefresh = true;
        }
        else
        {
            // These checks cover messages that arrive before banners have loaded or after
            // onDestroy has set the list to null.
            if ((owner.bannerGallery != null) && (owner.bannerList != null)
                    && (!owner.bannerList.isEmpty()))
                owner.bannerGallery.setSelection(
                        owner.currentBannerIndex % owner.bannerList.size());
        }
    }
}
