/*
 * Keeps the post web view from following links; each tapped URL is only shown in a short toast.
 */
package com.SelnoRel.activity.information;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PostWebViewClient extends WebViewClient{

	final PostDetailActivity owner;
	
	PostWebViewClient(PostDetailActivity owner)
	{
		super();
		this.owner = owner;
	}
	
    // 只提示链接地址，不加载
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
    	Toast.makeText(owner.getApplicationContext(), url, Toast.LENGTH_SHORT).show();
    	
        // true tells WebView the link is handled, so the current page stays.
        return true;
    }
}
