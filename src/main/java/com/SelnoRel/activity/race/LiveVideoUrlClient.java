/*
 * Sends each URL the page navigates to into activity.webView with an explicit loadUrl, then
 * returns true so the WebView does not also handle that request itself.
 */
package com.SelnoRel.activity.race;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 重写WebViewClient类， 继承自WebViewClient的类主要用于处理各种通知 & 请求事件的
class LiveVideoUrlClient extends WebViewClient {
	final RaceLiveVideoActivity activity;
	LiveVideoUrlClient(RaceLiveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) { // 复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器；而是在本WebView中显示；
		activity.webView.loadUrl(url);
		return true;
	}
}
