/*
 * Intercepts every link in the news detail web view. Links containing "imgurl" are handled in the
 * app. Three fixed links set MyApplication.unreadCount to 1, 2 or 3, open FooterMenu and blank the
 * web view. Any other such link opens NewsImageActivity on the image path. All remaining links
 * load in the same web view.
 */
package com.SelnoRel.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.main.FooterMenu;

public class NewsWebViewClient extends WebViewClient{
	final NewsDetailActivity owner;
	
	public NewsWebViewClient(NewsDetailActivity owner)
	{
		super();
		this.owner = owner;
	}
	
    //使用WebView加载显示url
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
    	String originalUrl = url;
    	// Matching uses this lowercased copy, while originalUrl keeps the case for the plain load.
    	url = url.toLowerCase();
    	
		if(url.indexOf("imgurl") >= 0 )
		{
			System.out.println("处理请求" + url);
			if("imgurl:article".equals(url))
			{
				MyApplication.unreadCount=1;
				Intent intent = new Intent(owner, FooterMenu.class);
				owner.startActivity(intent);
				if( owner.webView != null )
				{
					owner.webView.loadUrl("about:blank");
					// After leaving, the web view is blanked and the reference dropped, so later
					// code must check webView for null.
					owner.webView = null;
				}
				
			}else if("imgurl:video".equals(url))
			{
				MyApplication.unreadCount=2;
				Intent intent = new Intent(owner, FooterMenu.class);
				owner.startActivity(intent);
				if( owner.webView != null )
				{
					owner.webView.loadUrl("about:blank");
					owner.webView = null;
				}
				
			}else if("imgurl:match".equals(url))
			{
				MyApplication.unreadCount=3;
				Intent intent = new Intent(owner, FooterMenu.class);
				owner.startActivity(intent);
				if( owner.webView != null )
				{
					owner.webView.loadUrl("about:blank");
					owner.webView = null;
				}
			}
			else {
				Intent intent = new Intent(owner, NewsImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("path",
						url.replace("imgurl:", "").replaceAll("uploadfiles", "UpLoadFiles"));// 图片路径
				intent.putExtras(bundle);
				owner.startActivity(intent);
			} 
		}
		else {
			owner.webView.loadUrl(originalUrl);
		}
        
        Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
        // Returning true keeps WebView from loading the URL itself; the branches above decide what
        // happens instead.
        return true;
    }
	
}
