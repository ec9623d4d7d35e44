/*
 * Shows one post, its comment list and a popup of actions, and sends each shown request to
 * AppConfig.serviceUrl with a cmd parameter. onCreate binds the views, reads the Post from the
 * intent, wires the listeners and starts the detail load and the first comment page load. Each
 * request hands its JSON reply to a separate callback class, which writes back into this
 * activity's package-visible fields such as likeCount, commentCount, likeState and the views.
 * Action methods show the loading popup first and leave it to their callback to dismiss it.
 * Pull-to-refresh and load-more run after a one-second delay.
 */
package com.SelnoRel.activity.information;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.adapter.PostListAdapter;
import com.SelnoRel.dialog.PostDialog;
import com.SelnoRel.dialog.ShareDialog;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.model.LikeState;
import com.SelnoRel.model.Post;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.share.ShareHelper;
import com.SelnoRel.share.ShareManager;
import com.SelnoRel.util.OnLoadMoreListener;
import com.SelnoRel.util.OnRefreshListener;
import com.SelnoRel.util.PullToRefreshView;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDetailActivity extends BaseActivity implements OnRefreshListener,
		OnLoadMoreListener {
	/**
	 * Static, so it is shared by every instance of this screen, and in this file it is only read
	 * for the log line when the adapter is first built.
	 */
	public static int adapterSeed;
	private HttpRequester httpClient;
	public static String postTypeDefault = "1";
	/**
	 * Maps a level id from 2 to 9 to its VIP badge drawable. It is a raw Map, so a lookup returns
	 * Object and needs a cast.
	 */
	static Map vipIconMap = null;
	public static int flag = 0;
	private ImageView praiseButton;
	int pageCounter = 1;
	/**
	 * Static last comment page: loadComments asks for pageIndex + 1 on load more. It is not
	 * advanced in this file, and it is shared by every open detail screen.
	 */
	public static int pageIndex = 1;
	/**
	 * CollectCallback writes the collect state into this object, and likePost reads its
	 * praise-card count to choose the payment mode.
	 */
	LikeState likeState = new LikeState();
	/**
	 * collectButton is assigned only in showActionPopup, so the popup must be built before
	 * CollectCallback touches it.
	 */
	ImageView vipIcon, backButton, moreButton, refreshButton, collectButton;
	/**
	 * bindViews binds both fields to the same view id, so they name a single EditText.
	 */
	EditText sendEdit, commentEdit;
	Button sendButton;
	Post post;
	ShareManager shareManager;
	ShareHelper shareHelper;
	TextView likeCountView, messageCountView, commentCountView, nameView, contentView, postTitleView, timeView,
			locationView, titleView2;
	AsyncImageView avatarView, postImage1, postImage2, postImage3, postImage4;
	LinearLayout likeLayout, commentLayout, contentLayout, likeButtonLayout;
	RelativeLayout messageButtonLayout;
	ListView communityList;
	ScrollView scrollView;
	List postComments = new ArrayList();

	private BaseAdapter adapter;
	String replyLabel = "回复";
	/**
	 * likeCount and commentCount are raised by one on each successful like or comment, and the
	 * shown numbers are derived from them. replyCommentId is the comment that submitReply answers.
	 */
	int likeCount, commentCount, replyCommentId, postTypeId;
	private Dialog shareDialog;
	private DisplayMetrics metrics;
	private WebViewClient webViewClient = new PostWebViewClient(this);
	/**
	 * While replyMode is true, the back key only leaves reply mode instead of closing the screen.
	 */
	boolean replyMode = false, refreshing = false;
	PopupWindow actionPopup;
	private LinearLayout popupLikeLayout, popupShareLayout;
	LinearLayout popupJumpLayout;
	PullToRefreshView pullRefreshView;
	/**
	 * showActionPopup reads this value when it builds the popup, and only the value 1 gives the
	 * highlighted icon.
	 */
	int collectState;
	int extraState;
	YesOrNoDialog purchaseDialog;
	private HeadDisplayOptions imageLoader;
	String[] imageUrls;
	PostDialog postDialog;
	View.OnClickListener dataBinder;
	PostDetailHandler detailHandler;
	static {
		vipIconMap = new HashMap();
		vipIconMap.put(2, R.drawable.mg_vip_putong);
		vipIconMap.put(3, R.drawable.mg_vip_qiungtong);
		vipIconMap.put(4, R.drawable.mg_vip_baiyin);
		vipIconMap.put(5, R.drawable.mg_vip_huangjin);
		vipIconMap.put(6, R.drawable.mg_vip_baijin);
		vipIconMap.put(7, R.drawable.mg_vip_zuanshi);
		vipIconMap.put(8, R.drawable.mg_vip_wangzhe);
		// Level 9 reuses the level-2 drawable.
		vipIconMap.put(9, R.drawable.mg_vip_putong);

	}

	/**
	 * Shows the loading popup anchored two parents above sendButton, then sends do_collect with
	 * DoState set to collectAction. CollectCallback applies the result and closes the popup. post
	 * and MyApplication.userInfo are read without checks.
	 */
	public void collectPost(final int collectAction) {

		showPopupWindow((View) sendButton.getParent().getParent());
		Map params = new DefaultParams();
		params.put("cmd", "do_collect");
		params.put("ObjectId", post.getPostId() + "");
		params.put("Type", "1");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		params.put("DoState", collectAction + "");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new CollectCallback(this, collectAction), false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// RefreshTask runs on the view's thread 1000 ms after the pull.
		pullRefreshView.postDelayed(new RefreshTask(this), 1000);

	}

	/**
	 * usersId is sent as empty text when no user is logged in, so this call does not require a
	 * login. PostLoadCallback handles the reply.
	 */
	public void loadPostDetail(String operateType, boolean transparent) {
		Map params = new DefaultParams();
		params.put("cmd", "get_quanzi_post_details");
		params.put("postid", post.getPostId() + "");
		params.put("usersId", MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId() + "");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new PostLoadCallback(this), transparent);
	}

	/**
	 * Must run after setContentView, and after imageLoader is created, because it passes
	 * imageLoader to the avatar and the four post images.
	 */
	public void bindViews() {
		pullRefreshView = (PullToRefreshView) this.findViewById(R.id.Pullscroll);
		vipIcon = (ImageView) this.findViewById(R.id.post_detail_vip);
		scrollView = (ScrollView) this.findViewById(R.id.scroll);
		contentLayout = (LinearLayout) this.findViewById(R.id.post_detail_allcontents);
		messageButtonLayout = (RelativeLayout) this.findViewById(R.id.xiaoxi_anjian);
		postTitleView = (TextView) this.findViewById(R.id.tv_postdetail_title);
		messageCountView = (TextView) this.findViewById(R.id.xiaoxi_tishucount);
		titleView2 = (TextView) this.findViewById(R.id.post_detail_title);
		timeView = (TextView) this.findViewById(R.id.post_detail_time);
		nameView = (TextView) this.findViewById(R.id.post_detail_name);
		contentView = (TextView) this.findViewById(R.id.post_detail_content);
		avatarView = (AsyncImageView) this.findViewById(R.id.post_detail_touxiang);
		postImage1 = (AsyncImageView) this.findViewById(R.id.post_detail_image1);
		postImage2 = (AsyncImageView) this.findViewById(R.id.post_detail_image2);
		postImage3 = (AsyncImageView) this.findViewById(R.id.post_detail_image3);
		postImage4 = (AsyncImageView) this.findViewById(R.id.post_detail_image4);
		avatarView.setDisplayOptions(imageLoader);
		postImage1.setDisplayOptions(imageLoader);
		postImage2.setDisplayOptions(imageLoader);
		postImage3.setDisplayOptions(imageLoader);
		postImage4.setDisplayOptions(imageLoader);
		locationView = (TextView) this.findViewById(R.id.post_detail_dingwei);
		likeCountView = (TextView) this.findViewById(R.id.post_detail_zanshu);
		commentCountView = (TextView) this.findViewById(R.id.post_Detail_pinglunshu);
		backButton = (ImageView) this.findViewById(R.id.img_post_back);
		moreButton = (ImageView) this.findViewById(R.id.img_more);
		likeLayout = (LinearLayout) this.findViewById(R.id.zanpl);
		commentLayout = (LinearLayout) this.findViewById(R.id.post_pl);
		likeButtonLayout = (LinearLayout) this.findViewById(R.id.post_detail_dianzan);
		praiseButton = (ImageView) this.findViewById(R.id.img_post_praise);
		sendEdit = (EditText) this.findViewById(R.id.et_post_detail);
		sendButton = (Button) this.findViewById(R.id.btn_post_send);
		commentEdit = (EditText) this.findViewById(R.id.et_post_detail);
		refreshButton = (ImageView) this.findViewById(R.id.img_postdetail_refresh);
		communityList = (ListView) this.findViewById(R.id.listview_communitys);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		pullRefreshView.postDelayed(new LoadMoreTask(this), 1000);

	}

	/**
	 * Comments come in pages of 20. For example, with pageIndex 3, operateType "loadMore" requests
	 * page 4, and any other value, such as the one onCreate passes, requests page 1.
	 * PostListCallback gets the reply and the operateType.
	 */
	public void loadComments(String operateType, boolean transparent) {
		Map params = new DefaultParams();
		params.put("cmd", "get_post_comment_list");
		params.put("PostId", post.getPostId() + "");
		if (MyApplication.userInfo != null) {
			// When no user is logged in, UsersID is left out entirely instead of being sent empty.
			params.put("UsersID", MyApplication.userInfo.getUserId());
		}
		String pageIndexValue = "loadMore".equals(operateType) ? (pageIndex + 1) + "" : "1";
		params.put("PageIndex", pageIndexValue);
		params.put("PageSize", "20");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new PostListCallback(this, operateType), transparent);
	}

	public void readPostFromIntent() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			// post stays null when the intent has no "post" extra, and every request below reads
			// post.getPostId().
			post = (Post) getIntent().getExtras().getSerializable("post");
		}
	}

	/**
	 * onStart calls this only when userInfo is set, yet the method itself reads getUserId without
	 * a check. ReplyCountCallback handles the reply.
	 */
	public void loadMessageCount(String operateType, boolean transparent) {
		Map params = new DefaultParams();
		params.put("cmd", "get_message_number");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new ReplyCountCallback(this, operateType), transparent);
	}

	public void setListeners() {
		pullRefreshView.setOnLoadMoreListener(this);
		pullRefreshView.setOnRefreshListener(this);
		moreButton.setOnClickListener(new PostDetailClickListener(this));
		backButton.setOnClickListener(new PostDetailClickListener(this));
		messageButtonLayout.setOnClickListener(new PostDetailClickListener(this));
		commentLayout.setOnClickListener(new PostDetailClickListener(this));
		sendButton.setOnClickListener(new PostDetailClickListener(this));
		refreshButton.setOnClickListener(new PostDetailClickListener(this));
		likeButtonLayout.setOnClickListener(new LikeClickListener(this));
		communityList.setOnItemClickListener(new CommentItemClickListener(this));
		postTitleView.setOnClickListener(new PostDetailClickListener(this));
		contentLayout.setOnClickListener(new PostDetailClickListener(this));
		postImage1.setOnClickListener(new PostDetailClickListener(this));
		postImage2.setOnClickListener(new PostDetailClickListener(this));
		postImage3.setOnClickListener(new PostDetailClickListener(this));
		postImage4.setOnClickListener(new PostDetailClickListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
	}

	/**
	 * Creates the adapter on the first call, passing postTypeId as it is at that moment. Later
	 * calls only notify it, so a postTypeId change made afterwards does not reach the adapter.
	 */
	public void refreshCommentAdapter() {
		if (adapter == null) {
			adapter = new PostListAdapter(this, postComments, postTypeId);
			communityList.setAdapter(adapter);
			System.out.println("绑定适配器传入" + adapterSeed);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * IsZanKaOrScore is 1 when likeState reports at least one praise card and 0 otherwise.
	 * LikeWithCardCallback handles the reply and can offer the score-paid retry.
	 */
	public void likePost() {
		showPopupWindow((View) sendButton.getParent().getParent());
		Map params = new DefaultParams();
		params.put("cmd", "do_zan_quanzi_post");
		params.put("ObjectId", post.getPostId() + "");
		params.put("Type", "1");
		if(likeState.getPraiseCardCount()>0){
			params.put("IsZanKaOrScore", "1");
		}else{
			params.put("IsZanKaOrScore", "0");
		}
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		params.put("PostId", post.getPostId() + "");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new LikeWithCardCallback(this), false);
	}

	/**
	 * Same request as likePost but with IsZanKaOrScore set to 2. PurchaseDialogListener calls it,
	 * and LikeCallback handles the reply.
	 */
	public void likePostWithScore() {
		showPopupWindow((View) sendButton.getParent().getParent());
		Map params = new DefaultParams();
		params.put("cmd", "do_zan_quanzi_post");
		params.put("ObjectId", post.getPostId() + "");
		params.put("Type", "1");
		params.put("IsZanKaOrScore", "2");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		params.put("PostId", post.getPostId() + "");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new LikeCallback(this), false);
	}	
	/**
	 * Sends the current edit text with a post request. CommentCallback clears the field on
	 * success.
	 */
	public void submitComment() {
		showPopupWindow((View) sendButton.getParent().getParent());
		Map params = new DefaultParams();
		params.put("cmd", "add_post_comment");
		params.put("ObjectId", post.getPostId() + "");
		params.put("Type", "1");
		params.put("content", commentEdit.getText().toString());
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "post", this, new CommentCallback(this), false);
	}

	/**
	 * Uses whatever replyCommentId holds, which is 0 if it was never set. CommentSubmitCallback
	 * handles the reply.
	 */
	public void submitReply() {
		showPopupWindow((View) sendButton.getParent().getParent());
		Map params = new DefaultParams();
		params.put("cmd", "add_post_comment_revert");
		params.put("postCommentid", replyCommentId + "");
		System.out.println("postCommentid-------------->" + replyCommentId);
		params.put("content", commentEdit.getText().toString());
		System.out.println("postCommentid-------------->" + commentEdit.getText().toString());
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "post", this, new CommentSubmitCallback(this), false);
	}

	/**
	 * Builds one ShareDialog on the first call and reuses it. show is skipped when the dialog is
	 * already showing, so repeated calls do not stack.
	 */
	public void showProgress() {
		if (shareDialog == null) {
			shareDialog = new ShareDialog(this, new ShareItemClickListener(this));
		}
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
	}

	/**
	 * The null and isShowing checks let this run even before showProgress ever created the dialog.
	 */
	public void hideProgress() {
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}

	/**
	 * Builds a new PopupWindow on each call without showing it, sized half the screen width by 480
	 * pixels; on a 1080-pixel-wide display that is 540 by 480. It also reassigns collectButton,
	 * which CollectCallback later updates.
	 */
	public void showActionPopup() {

		View contentViewSource = (View) getLayoutInflater().inflate(R.layout.popupwindow_fenxiang, null, false);

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		actionPopup = new PopupWindow(contentViewSource, screenWidth / 2, 480);
		contentViewSource.setOnTouchListener(new PopupDismissListener(this));
		collectButton = (ImageView) contentViewSource.findViewById(R.id.img_post_collect);
		popupLikeLayout = (LinearLayout) contentViewSource.findViewById(R.id.layout_post_dianzan);
		popupShareLayout = (LinearLayout) contentViewSource.findViewById(R.id.layout_post_fenx);
		popupJumpLayout = (LinearLayout) contentViewSource.findViewById(R.id.layout_post_tiaoye);
		// The tag keeps collectState as it was at build time, and CollectCallback does not update
		// it.
		collectButton.setTag(collectState);
		System.out.println("------------->" + collectState);
		if (collectState == 1) {
			collectButton.setImageResource(R.drawable.collect_hl);
		}
		collectButton.setOnClickListener(new PostFavoriteClickListener(this));
		popupShareLayout.setOnClickListener(new PostLikeClickListener(this));
		popupLikeLayout.setOnClickListener(new PostFavoriteClickListener(this));
		popupJumpLayout.setOnClickListener(new PostDetailClickListener(this));
	}

	public void hideLoading() {
		dismissPopup();

	}
	/**
	 * Sends postTypeId as PostTypeID, so it reflects whatever value the activity holds at that
	 * point. JoinCircleCallback handles the reply.
	 */
	public void addUserToCommunity(){
		Map params = new DefaultParams();
		params.put("cmd", "add_users_in_quanzi");
		params.put("PostTypeID", postTypeId + "");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");		
		httpClient.requestWithActivity(AppConfig.serviceUrl, params , "post", this, new JoinCircleCallback(this), false);		
	}
	
	
	/**
	 * The initial loading popup is shown here, anchored on communityList, once the window is
	 * attached.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		showPopupWindow(communityList);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_post_detail);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);		
		// imageLoader must exist before bindViews hands it to the image views.
		imageLoader = new ImageCache();
		shareManager = new ShareManager();
		shareHelper = new ShareHelper();
		httpClient = new HttpRequester();
		// Views must be bound before setListeners, and the post must be read before either load,
		// because both loads use post.getPostId().
		bindViews();
		readPostFromIntent();
		setListeners();
		// The detail load passes true for transparent and the comment load passes false. Both
		// requests start together, and neither waits for the other.
		loadPostDetail("", true);
		loadComments("", false);
	}

	/**
	 * Back in reply mode restores likeLayout and leaves reply mode. Otherwise it returns the post,
	 * with any updated counts, as result code 1 and finishes. The method returns true for every
	 * key code, so all key-down events are consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (replyMode) {
				likeLayout.setVisibility(View.VISIBLE);
				replyMode = false;
			} else {
				Intent intent = new Intent(this, NewsListFragment.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("post", post);
				intent.putExtras(bundle);
				setResult(1, intent);
				finish();
			}
		}
		return true;
	}

	/**
	 * Reloads the message count on each start, including when the user returns from another
	 * screen, but only for a logged-in user.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (MyApplication.userInfo != null) {
			this.loadMessageCount("", false);
		}
	}

}
