/*
 * Runs on the Timer's own thread at each scroll interval. While auto-scroll is enabled it advances
 * the fragment's banner index and posts message 1, so the UI thread moves the gallery.
 */
package com.SelnoRel.information;

import java.util.TimerTask;

class BannerScrollTask extends TimerTask
{
    final HeadlinesFragment owner;

    BannerScrollTask(HeadlinesFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void run()
    {
        if (owner.autoScrollEnabled)
        {
            HeadlinesFragment fragment = owner;
            fragment.currentBannerIndex = (1 + fragment.currentBannerIndex);
            owner.uiHandler.sendEmptyMessage(1);
        }
    }
}
