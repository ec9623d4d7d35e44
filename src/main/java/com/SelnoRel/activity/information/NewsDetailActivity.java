/*
 * Shows one news item from the intent in a WebView loaded from a server page built from its id,
 * with praise, collect, share and comment actions around it. onCreate must run initViews before
 * loadNews, which writes into the count views and collect button, and before bindListeners. Each
 * control gets its own NewsDetailClickListener instance bound to this activity. Praise and collect
 * requests go through one HttpRequester, and their callbacks receive this activity. The back key
 * first leaves fullscreen video, then steps back through the WebView history, and finally returns
 * the news to the caller with result code 1.
 */
package com.SelnoRel.activity.information;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.ShareDialog;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.News;
import com.SelnoRel.share.ShareHelper;
import com.SelnoRel.share.ShareManager;
import com.SelnoRel.util.NetworkUtil;

import java.util.Map;

public class NewsDetailActivity extends BaseActivity{
	
	FrameLayout videoContainer;
	ImageView backButton;
	ImageView collectButton;
	ImageView forwardButton;
	ImageView praiseButton;
	ImageView commentButton;
	WebView webView;
	private WebSettings webSettings;
	/**
	 * Kept so that hideCustomView can call onHideCustomView directly. It is only created in
	 * loadNews.
	 */
	private NewsWebChromeClient fullscreenClient;
	WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * isCustomViewShown treats a non-null value as fullscreen; this class only reads it.
	 */
	View customView;

	/**
	 * Inflated once with no parent. normalLayout and praiseLayout are found inside it, not in the
	 * content view.
	 */
	private View praisePopupView;
	
	Button sendButton;
	private EditText commentInput;
	
	TextView praiseCountView;
	private TextView commentCountView;
	private RelativeLayout praiseLayout;
	RelativeLayout normalLayout;
	
	YesOrNoDialog imageShareHelper;
	
	// 分享相关
	ShareHelper shareHelper;
	
	News news;		// 当前显示的新闻
	/**
	 * Starts from the news item's count and feeds praiseCountView.
	 */
	int praiseCount;
	private int commentCount;
	
	private HttpRequester httpRequest;
	private com.tencent.weibo.sdk.android.network.HttpCallback weiboClient;		// 腾讯微博的回调
	
	private int newsType = 0;
	
	private double latitude = 0;
	private double longitude = 0;
	private String responseFormat = "json";
	
	ShareManager shareManager;
	PopupWindow progressPopup = null;
	private ProgressBar progressBar = null;		// 菊花状加载图标
	private ShareDialog loadingDialog;		// 分享弹出框
	private PopupWindow menuPopup;		// 分享弹出框
	
	/**
	 * Only changed in onConfigurationChanged, so it stays true unless the activity receives
	 * configuration changes itself instead of being recreated.
	 */
	Boolean isPortrait = true;		// 是否竖屏
	
	/**
	 * 绑定控件的事件
	 */
	public void bindListeners(){
		this.normalLayout.setOnClickListener(new NewsDetailClickListener(this));
		this.sendButton.setOnClickListener(new NewsDetailClickListener(this));
		this.backButton.setOnClickListener(new NewsDetailClickListener(this));
		this.collectButton.setOnClickListener(new NewsDetailClickListener(this));
		this.forwardButton.setOnClickListener(new NewsDetailClickListener(this));
		this.praiseButton.setOnClickListener(new NewsDetailClickListener(this));
		this.commentButton.setOnClickListener(new NewsDetailClickListener(this));
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		this.praisePopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_praise, null);
		this.normalLayout = (RelativeLayout)praisePopupView.findViewById(R.id.layout_normal);
		this.praiseLayout = (RelativeLayout)praisePopupView.findViewById(R.id.layout_praise);
		this.videoContainer = (FrameLayout)findViewById(R.id.video_view);
		this.sendButton = (Button)findViewById(R.id.btn_newsDetail_send);
		this.commentInput = (EditText)findViewById(R.id.et_newsDetail_comment);
		this.praiseCountView = (TextView)findViewById(R.id.tv_praise_count);
		this.commentCountView = (TextView)findViewById(R.id.tv_comment_count);
		this.backButton = (ImageView)findViewById(R.id.img_back);
		this.collectButton = (ImageView)findViewById(R.id.img_collect);
		this.forwardButton = (ImageView)findViewById(R.id.img_forwarding);
		this.praiseButton = (ImageView)findViewById(R.id.img_praise);
		this.commentButton = (ImageView)findViewById(R.id.img_comment);
		this.webView = (WebView)findViewById(R.id.webView_news_detail);
	}
	
	/**
	 * 加载新闻详情
	 */
	public void loadNews(){
		// Without extras nothing is loaded, and news stays null.
		if(this.getIntent() != null && this.getIntent().getExtras() != null){
			Bundle bundle = this.getIntent().getExtras();
			// The "news" extra must be present, because it is dereferenced right after.
			news = (News)bundle.getSerializable("news");
			newsType = bundle.getInt("type", 0);
			this.praiseCount = news.getPraiseCount();
			this.commentCount = news.getCommentCount();
			// The int is turned into a String first; setText(int) would treat it as a resource id.
			this.praiseCountView.setText(new StringBuilder().append(this.praiseCount).toString());
			this.commentCountView.setText(new StringBuilder().append(this.commentCount).toString());
			// The tag stores the collect state so it can be read back from the view. State 1 shows
			// the highlighted icon.
			this.collectButton.setTag(news.getCollectState());
			if(news.getCollectState() == 1){
				this.collectButton.setImageResource(R.drawable.collect_hl);
			}
			// 设置缓存
			this.webSettings = this.webView.getSettings();
			this.webSettings.setDomStorageEnabled(true);
			// 8 MiB, which is 8,388,608 bytes.
			this.webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
			String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
			this.webSettings.setAppCachePath(appCachePath);
			this.webSettings.setAllowFileAccess(true);
			this.webSettings.setAppCacheEnabled(true);
			// 设置支持 Plugin
			this.webSettings.setPluginsEnabled(true);
			this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			// 没有网络时优先从本地缓存加载
	        if(!NetworkUtil.isNetworkAvailable(this)){
	            // Only the offline case changes the cache mode; online loads keep the default.
	            this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	        }
	        
	        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
			// 设置支持javaScript
			this.webView.getSettings().setJavaScriptEnabled(true);
			// 加载数据
			this.webView.loadUrl(new StringBuilder().append(AppConfig.baseUrl).append("/api/Service.aspx?appid=").append("20000102").append("&cmd=redirect_to_webpage&ObjectId=").append(news.getNewsId()).append("&AcType=0").toString());
			System.out.println("loadurl--------->" + AppConfig.baseUrl + "/api/Service.aspx?appid=" + "20000102" + "&cmd=redirect_to_webpage&ObjectId=" + news.getNewsId() + "&AcType=0");
			
			// 设置WebViewClient与WebChromeClient
			fullscreenClient = new NewsWebChromeClient(this);
			this.webView.setWebChromeClient(fullscreenClient);
			this.webView.setWebViewClient(new NewsWebViewClient(this));
			// 标记为已读
			SharedPreferences share = this.getSharedPreferences("NewsShare" + news.getNewsId() % 2000, Context.MODE_PRIVATE);
			// commit writes synchronously before loadNews returns.
			share.edit().putString(new StringBuilder().append(news.getNewsId()).toString(), "alreadyRead").commit();
		}
	}
	
	/**
	 * 显示分享框
	 */
	public void showLoadingDialog(){
		if(loadingDialog == null){
			// Created lazily once and reused; share choices go to NewsShareItemListener.
			loadingDialog = new ShareDialog(this, new NewsShareItemListener(this));
		}
		// The isShowing check avoids showing the same dialog twice.
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	/**
	 * 销毁分享框
	 */
	public void hideLoadingDialog(){
		// Does nothing if the dialog was never created or is already hidden.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * 顶
	 */
	public void doPraise(){
		Map params = new DefaultParams();
		params.put("cmd", "do_zan");
		params.put("ObjectId", new StringBuilder().append(news.getNewsId()).toString());
		// Type comes from the intent's "type" extra, which defaults to 0.
		params.put("Type", new StringBuilder().append(newsType).toString());
		// Requires a logged-in MyApplication.userInfo; a null user would throw here.
		params.put("UsersID", new StringBuilder().append(MyApplication.userInfo.getUserId()).toString());
		System.out.println("type----->" + newsType);
		// A POST whose reply goes to NewsPraiseCallback; praiseCount is not changed in this
		// method.
		this.httpRequest.requestWithActivity(AppConfig.serviceUrl, params, "post", NewsDetailActivity.this, new NewsPraiseCallback(this), false);
	}
	
	/**
	 * 收藏
	 */
	public void collect(int type){
		// 加入收藏
		Map params = new DefaultParams();
		params.put("cmd", "do_collect");
		params.put("ObjectId", new StringBuilder().append(news.getNewsId()).toString());
		// Unlike doPraise, Type is fixed at "0". DoState carries the type argument, and the same
		// type is given to the callback.
		params.put("Type", "0");
		params.put("UsersID", new StringBuilder().append(MyApplication.userInfo.getUserId()).toString());
		params.put("DoState", new StringBuilder().append(type).toString());
		this.httpRequest.requestWithActivity(AppConfig.serviceUrl, params, "post", NewsDetailActivity.this, new NewsCollectCallback(this, type), false);
	}
	
	/**
	 * 判断是否全屏显示，即自定义视图是否显示
	 */
	public boolean isCustomViewShown(){
		if(this.customView != null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 隐藏自定义界面，返回正常显示
	 */
	public void hideCustomView(){
		// fullscreenClient exists only after loadNews ran with extras.
		this.fullscreenClient.onHideCustomView();
	}
	
	/**
	 * 分享弹出框
	 */
	public void dismissMenuPopup(){
		// Dismisses only a popup that exists and is showing.
		if(this.menuPopup != null && menuPopup.isShowing()){
			menuPopup.dismiss();
		}
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>====="); 
		super.onConfigurationChanged(newConfig);
		// Orientations other than landscape or portrait leave isPortrait unchanged.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){ 
			Log.i("webview", "   现在是横屏1"); 
			isPortrait = false; 
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { 
			Log.i("webview", "   现在是竖屏1"); 
			isPortrait = true; 
		} 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_news_detail);
		
		this.shareManager = new ShareManager();
		this.httpRequest = new HttpRequester();
		this.shareHelper = new ShareHelper();
		this.initViews();
		this.loadNews();
		this.bindListeners();
		weiboClient = new WeiboShareCallback(this);
		
		this.progressBar = new ProgressBar(this);
		// A 100 x 100 px popup holding a spinner; it is created here but not shown.
		this.progressPopup = new PopupWindow(this.progressBar, 100, 100);
	}
	
	@Override
	protected void onDestroy() {
		// 如果分享菜单正在显示，就销毁掉
		if(this.menuPopup != null && this.menuPopup.isShowing()){
			this.menuPopup.dismiss();
		}
		this.fullscreenClient = null;
		this.webSettings = null;
		if(webView != null){
			// Loading a blank page replaces the current content before destroy() releases the
			// WebView.
			webView.loadUrl("about:blank");
			this.webView.destroy();
			this.webView = null;
		}
		// super runs last, after this class's own cleanup.
		super.onDestroy();
	}
	
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Volume keys go to super so that the default volume handling still applies.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {  
            // Handle volume-down key  
            return super.onKeyDown(keyCode, event);  
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {  
            // Handle volume-up key  
            return super.onKeyDown(keyCode, event);  
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {  
            // Handle back key
        	if(this.isCustomViewShown()){		// 显示全屏，按下返回键返回正常界面
        		this.hideCustomView();
        	}else if(webView.canGoBack()){
        		webView.goBack();		// 返回前一个页面 
        	}else{		// 返回新闻消息详情
	        	// This intent is never started. It only carries the news back through setResult,
	        	// with NewsListFragment.class as its component.
	        	Intent intent = new Intent(NewsDetailActivity.this, NewsListFragment.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("news", news);
				intent.putExtras(bundle);
	        	// Result code 1 with the news lets the caller read the item back.
	        	this.setResult(1, intent);
	        	this.finish();
        	}
        }  
        // Every other key, including the back ACTION_UP, returns true and never reaches super.
        return true;  
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
