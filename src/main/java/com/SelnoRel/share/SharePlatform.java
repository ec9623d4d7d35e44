package com.SelnoRel.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * The app's own share platform, registered with ShareSDK by MyApplication.
 */
public class SharePlatform extends Platform {

    /**
     * The name getName reports; every lookup of this platform by name must use this same string.
     */
    public static final String NAME = "SharePlatform";

    public SharePlatform(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
