/*
 * Plays a live stream page in a WebView: the ObjectId extra from the intent is loaded as the URL,
 * and the title extra with 直播 appended goes to titleView. loadVideo turns on DOM storage, an 8 MB
 * app cache, file access and JavaScript, and switches to cache-first loading only when there is no
 * network. A LiveVideoChromeClient and a LogWebViewClient are attached after loadUrl. The back key
 * first closes a showing custom view, then steps back through web history, and otherwise finishes.
 */
package com.SelnoRel.activity.race;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.util.NetworkUtil;

/**
 * 实时视频
 */
public class RaceLiveVideoActivity extends BaseActivity {
	private WebSettings webSettings;
	WebView webView;
	FrameLayout videoContainer;
	// 返回
	ImageView backButton;	
	// 加载网页内容
	private WebViewClient webViewClient = new LiveVideoUrlClient(this);
	/**
	 * Kept so hideCustomView can reach it; it is created in loadVideo, so it stays null when the
	 * intent has no extras.
	 */
	private LiveVideoChromeClient chromeClient;
	private String objectId;
	private String title;
	/**
	 * isCustomViewShowing treats any non-null value as a custom view on screen.
	 */
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	// 是否是竖屏(默认是竖屏)
	Boolean portrait = true;
	
	private void initListeners() {
		backButton.setOnClickListener(new LiveVideoClickListener(this));
	}

	public void loadVideo() {
		// Without intent extras nothing is loaded and neither client is attached.
		if (this.getIntent() == null || getIntent().getExtras() == null) {
			return;
		}
		Bundle bundle = this.getIntent().getExtras();
		
		// 设置名字 
		objectId = bundle.getString("ObjectId");
		title = bundle.getString("title");
		titleView.setText(title + "直播");
		// 设置其他属性
		webSettings = webView.getSettings();
		// 设置是否支持DOM Storage的API
		webSettings.setDomStorageEnabled(true);
		// 设置Application Caches缓存大小(8M)
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		// Android API的APP应用缓存路径
		String appCachePath = this.getApplicationContext().getDir("cache",Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		// 允许WebView访问文件数据
		webSettings.setAllowFileAccess(true);
		// 启用Android Web应用的缓存
		webSettings.setAppCacheEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// The cache mode changes only when offline; online the WebView keeps its default mode.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// 如果没有网络则使用本地缓存(LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。)
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// 设置支持Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// ObjectId is used directly as the URL; the empty-string concatenation turns a missing
		// extra into the text null.
		webView.loadUrl(objectId + "");
		System.out.println("视频地址："+objectId);
		// 添加事件
		chromeClient = new LiveVideoChromeClient(this);
		webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new LogWebViewClient(this));
	}
	
	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		webView = (WebView) findViewById(R.id.webView_race_video);
		videoContainer = (FrameLayout) findViewById(R.id.race_video_view);
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	/**
	 * 横竖屏切换时记录当前屏幕方向
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
		super.onConfigurationChanged(newConfig);
		// Only landscape and portrait set the flag; any other orientation leaves it unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
			Log.i("webview", "   现在是横屏1");
			portrait = false;
		} else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("webview", "   现在是竖屏1");
			portrait = true;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_race_livevideo);
		initViews();
		loadVideo();
		initListeners();
	}
	
	@Override
	protected void onDestroy() {
		// 清理资源
        webViewClient = null;
        chromeClient = null;
        webSettings = null;
        // A blank page replaces the stream before the activity is torn down.
        if (webView != null) {
            // 加载空白页
            webView.loadUrl("about:blank");
        }
        super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Volume keys get default handling; every other key, including back, makes the method
		// return true and is consumed.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			flag = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			flag = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back order: close a custom view, else go back in web history, else finish.
			if (isCustomViewShowing()) {
				hideCustomView();
			} else {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		}
		return flag;
	}
}
