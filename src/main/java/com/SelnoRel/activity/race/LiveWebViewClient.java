/*
 * WebView client that logs each requested navigation URL and returns true, so the WebView does not
 * load those links itself.
 */
package com.SelnoRel.activity.race;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LiveWebViewClient extends WebViewClient {
	final WritingLiveActivity host;

	public LiveWebViewClient(WritingLiveActivity activity) {
		this.host = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
		return true;
	}
}
