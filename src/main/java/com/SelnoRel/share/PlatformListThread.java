/*
 * Background thread that fills the grid's platform list from the SDK, using an empty array when
 * the SDK returns null. It then posts message 1 with the grid as handler callback, so work resumes
 * on the UI thread.
 */
package com.SelnoRel.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

class PlatformListThread extends Thread
{

    final PlatformGridView grid;

    PlatformListThread(PlatformGridView gridView)
    {
        super();
        grid = gridView;
    }

    @Override
    public void run()
    {
        grid.platforms = ShareSDK.getPlatformList();
        if(grid.platforms == null)
            grid.platforms = new Platform[0];
        UIHandler.sendEmptyMessage(1, grid);
    }
}
