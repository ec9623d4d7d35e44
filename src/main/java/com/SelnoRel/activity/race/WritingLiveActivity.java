/*
 * A fragment that shows live text commentary for one match inning. Once its view exists, it binds
 * views and configures a WebView with DOM storage, an app cache and JavaScript. It then loads a
 * server page for the match's game and inning ids and requests the broadcast list with
 * WritingLiveInfoCallback. It tracks orientation changes, and on destroy it cancels any refresh
 * timer and blanks the WebView.
 */
package com.SelnoRel.activity.race;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.BroadcastInfo;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.NetworkUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文字直播Activity
 *
 */
public class WritingLiveActivity extends BaseFragment {

	TextView liveTextView;
	TextView gamesCountText;
	TextView inningNumberText;
	BroadcastInfo broadcastInfo;
	
	WebView liveWebView;
	
	private WebSettings webSettings;
	private LiveChromeClient chromeClient;
	
	
	View customView;
	FrameLayout customViewContainer;
	WebChromeClient.CustomViewCallback customViewCallback;
	
	private com.angel.devil.image.HeadDisplayOptions imageLoader;
	private MatchSubprime match;
	long lastUpdateTime;
	
	Timer refreshTimer;
	TimerTask refreshTask;
	
	/**
	 * Millisecond units: 1000 per second, 60,000 per minute and 3,600,000 per hour.
	 */
	int msPerSecond = 1000;
	int msPerMinute = 60 * msPerSecond;
	int msPerHour = 60 * msPerMinute;
	
	/**
	 * Updated by onConfigurationChanged; orientations other than landscape or portrait leave it
	 * unchanged.
	 */
	Boolean isPortrait = true;
	boolean isActive = true;
	Handler uiHandler = new WritingLiveTimerHandler(this);
	
	
	public void setupWebView() {
		//获得设置webview，建立缓存对象
		webSettings = liveWebView.getSettings();
		//允许启用DOM存储API
		webSettings.setDomStorageEnabled(true);
		//设置缓存大小
		webSettings.setAppCacheMaxSize(1024*1024*8);
		//APP cache
		String appCachePath = getActivity().getApplicationContext().getDir("cache", 0).getPath();
		//设置缓存路径
		webSettings.setAppCachePath(appCachePath);
		//允许本地内容访问手机的内容
		webSettings.setAllowFileAccess(true);
		// The app cache uses the private "cache" directory path set above, with an 8 MB limit
		// (1024*1024*8 bytes).
		webSettings.setAppCacheEnabled(true);
		//采用窄列
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); 	
		//如果当前网络不可用
		if(!NetworkUtil.isNetworkAvailable(getActivity())) {
			//优先使用缓存加载
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		//采用默认编码
		liveWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		//支持javascript
		liveWebView.getSettings().setJavaScriptEnabled(true);
		
		// The page is chosen by the match's game id and inning id with AcType=5, so match must be
		// non-null here.
		String loadUrl = AppConfig.baseUrl + "/api/Service.aspx?appid=YOUR_APP_ID" + 
			"&cmd=redirect_to_webpage&MatchGamesID=" + match.getMatchGamesId() + 
			"&ObjectId=" + match.getInningId() + "&AcType=5";
		liveWebView.loadUrl(loadUrl);
		
		chromeClient = new LiveChromeClient(this);
		liveWebView.setWebChromeClient(chromeClient);
		liveWebView.setWebViewClient(new LiveWebViewClient(this));
		
	}
	
	
	public void bindViews() {
		// getView() is non-null only after onCreateView, so this runs from onActivityCreated.
		liveTextView = (TextView) getView().findViewById(R.id.text_race_writinglive);
		liveWebView =  (WebView) getView().findViewById(R.id.webView_race_writinglive);
		customViewContainer = (FrameLayout) getView().findViewById(R.id.race_writinglive_view);
		inningNumberText = (TextView) getView().findViewById(R.id.tv_CurInningNumber);
		gamesCountText = (TextView) getView().findViewById(R.id.tv_GamesCount);
		
	}
	
	/**
	 * 加载文字直播列表
	 */
	public void loadBroadcastList() {
		Map params = new DefaultParams();
		params.put("cmd", "get_mag_broadcast_list");
		params.put("MatchGamesID", match.getMatchGamesId() + "");
		params.put("MatchGamesInningID", match.getInningId() + "");

		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), 
				new WritingLiveInfoCallback(this), true);
	}
	
	
	/**
	 * The no-argument constructor leaves match null.
	 */
	public WritingLiveActivity() {
		
	}
	
	public  WritingLiveActivity(MatchSubprime match) {
		this.match = match;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		httpRequester = new HttpRequester();
		imageLoader = new ImageCache();
		
		bindViews();
		
		// The WebView must be bound before it is configured, and both the page load and the list
		// request read match.
		setupWebView();
		
		loadBroadcastList();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){		
			Log.i("webview", "   现在是横屏1");
			isPortrait = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){	
			Log.i("webview", "   现在是竖屏1");
			isPortrait = true;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_race_writinglive, container, 	 false);
	}
	
	
	@Override
	public void onDestroy() {
		
		// The timer and task are null-checked because they may never have been created; both are
		// cancelled to stop further refreshes.
		if(refreshTimer != null) {
			refreshTimer.cancel();
		}

		if(refreshTask != null) {
			refreshTask.cancel();
		}
		chromeClient = null;
		webSettings = null;
		if (liveWebView != null) {
			// Loading a blank page replaces the live page content before the fragment is
			// destroyed.
			liveWebView.loadUrl("about:blank");
		}
		super.onDestroy();
	}
	
	
	
}
