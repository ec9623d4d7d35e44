/*
 * Writes each URL the WebView is about to navigate to into the log under the webviewtest tag.
 * Returning false lets the WebView load it as it would with no override, so the only added effect
 * is the log line.
 */
package com.SelnoRel.activity.race;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LogWebViewClient extends WebViewClient {

        final RaceLiveVideoActivity activity;

        public LogWebViewClient(RaceLiveVideoActivity activity){
                this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(
                        WebView view, String url) {
                Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);

                // 只记录日志，由WebView自己加载
                return false;
        }
}
