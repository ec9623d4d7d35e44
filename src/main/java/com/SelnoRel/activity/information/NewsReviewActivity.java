/*
 * Shows the comment page for one news item in a WebView and lets the user post a new comment.
 * onCreate runs initViews, then loadWebPage, which reads the "news" extra, then bindListeners,
 * which attaches a NewsReviewClickListener to the back, send and refresh controls. sendComment
 * hides the keyboard, shows a popup and posts the text with the base class's httpRequester,
 * handing the reply to NewsReviewCallback.
 */
package com.SelnoRel.activity.information;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.model.News;
import com.SelnoRel.util.NetworkUtil;

import java.util.Map;

public class NewsReviewActivity extends BaseActivity {
	
	WebView webView;		// 网页显示控件
	private WebSettings webSettings;

	ImageView backButton;		// 返回按钮
	ImageView refreshButton;		// 刷新按钮
	Button sendButton;
	EditText commentInput;
	
	News news;		// 当前显示的新闻
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		this.sendButton = (Button)this.findViewById(R.id.btn_newsReview_send);
		this.refreshButton = (ImageView)this.findViewById(R.id.img_news_review_refresh);
		this.commentInput = (EditText)this.findViewById(R.id.et_newsDetail_comment);
		this.webView = (WebView)this.findViewById(R.id.webview_news_review);
		this.backButton = (ImageView)this.findViewById(R.id.iv_usercenter_myconcern_back);
		this.titleView = (TextView)this.findViewById(R.id.tv_title_selnorel);
		// The title is fixed here, not taken from the news item.
		this.titleView.setText("新闻评论");
	}
	
	/**
	 * 加载网页界面
	 */
	public void loadWebPage(){
		// Without extras nothing is loaded, and news stays null.
		if(this.getIntent() != null && this.getIntent().getExtras() != null){
			this.news = (News)this.getIntent().getExtras().getSerializable("news");
			// 设置缓存
			this.webSettings = this.webView.getSettings();
			this.webSettings.setDomStorageEnabled(true);
			// 8 MiB app cache, the same size as the detail page uses.
			this.webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
			String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
			this.webSettings.setAppCachePath(appCachePath);
			this.webSettings.setAllowFileAccess(true);
			this.webSettings.setAppCacheEnabled(true);
			// Zoom and wide viewport are enabled here, unlike the detail page.
			this.webSettings.setBuiltInZoomControls(true);	// 可改变放大图片
			this.webSettings.setUseWideViewPort(true);
			this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			// 没有网络时优先从本地缓存加载
	        if(!NetworkUtil.isNetworkAvailable(this)){
	            this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	        }
	        
	        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
			// 设置支持javaScript
			this.webView.getSettings().setJavaScriptEnabled(true);
			// 加载数据
			this.webView.loadUrl(new StringBuilder().append(AppConfig.serviceUrl).append("?appid=").append("20000102").
					append("&cmd=redirect_to_webpage&ObjectId=").append(news.getNewsId()).append("&AcType=1&UsersId=").append(MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId()).toString());			// 新闻评论内容
		}
	}
	
	public void bindListeners(){
		this.backButton.setOnClickListener(new NewsReviewClickListener(this));
		this.sendButton.setOnClickListener(new NewsReviewClickListener(this));
		this.refreshButton.setOnClickListener(new NewsReviewClickListener(this));
	}
	
	/**
	 * 发送新闻评论
	 */
	public void sendComment(){
		// 隐藏输入法
		InputMethodManager in = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus() can return null when no view has focus, and then there is nothing to hide.
		View focus = this.getCurrentFocus();
		if (focus != null) {
			in.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The popup is anchored on the send button's parent view.
		this.showPopupWindow(((View)sendButton.getParent()));		// 显示进度条弹出框
		
		Map params = new DefaultParams();
		params.put("cmd", "add_post_comment");
		params.put("ObjectId", new StringBuilder().append(news.getNewsId()).toString());
		params.put("Type", "0");
		// The text is sent as typed; this method does not check for empty input.
		params.put("content", this.commentInput.getText().toString());
		// Unlike the page URL, this line requires a non-null MyApplication.userInfo.
		params.put("UsersID", new StringBuilder().append(MyApplication.userInfo.getUserId()).toString());
		// httpRequester and showPopupWindow come from BaseActivity, since neither is declared
		// here; the request is a POST.
		this.httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post", NewsReviewActivity.this, new NewsReviewCallback(this), false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_news_review);
		
		this.initViews();
		this.loadWebPage();
		this.bindListeners();
	}
}
