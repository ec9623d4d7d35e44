package com.SelnoRel.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.adapter.DepthAdapter;
import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Post;
import com.SelnoRel.model.PostType;
import com.SelnoRel.https.DefaultParams;
import com.angel.devil.view.AsyncImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 赛事列表界面：圈子列表，可刷新
 *
 */
public class MatchActivity extends BaseActivity {
	private PullToRefreshListView refreshListView;
	ListView listView;
	PostType postType;
	int position,headerPosition;
	private BaseAdapter adapter;
	private TextView nameText,titleText;
	TextView communityText;
	private AsyncImageView avatarImage;
	ImageView backButton,publishButton,detailImage;
	List postList = new ArrayList();
	int pageIndex = 1;
	String pageTitle;
	//我的消息
	RelativeLayout messageButton;
	TextView messageBadge;//未读回复数
	Post currentPost;//记录当前查看的帖子
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_community_list);
		
		initViews();
		
		readPostType();
		
		bindListeners();
	}
	
	/**
	 * 初始化视图和头部控件
	 */
	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		communityText = (TextView) findViewById(R.id.tv_community);
		messageButton = (RelativeLayout) findViewById(R.id.xiaoxi_anjian);
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview_community);
		listView = (ListView) refreshListView.getRefreshableView();
		backButton = (ImageView) findViewById(R.id.iv_community_match_back);
		publishButton = (ImageView) findViewById(R.id.iv_community_match_publish);
		
		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		// Header height is 3/16 of the screen width, e.g. 1080 px wide gives 1080/16*3 = 201 px
		// (integer division).
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels/16*3);
		View headerView = getLayoutInflater().inflate(R.layout.item_community_zuzhang,null);
		detailImage = (ImageView) headerView.findViewById(R.id.image_community_xiangqing);
		avatarImage = (AsyncImageView) headerView.findViewById(R.id.community_one_image);
		nameText = (TextView) headerView.findViewById(R.id.community_one_name);
		titleText = (TextView) headerView.findViewById(R.id.community_one_title);
		// The header takes list position 0, so item click positions are offset by one from
		// postList.
		listView.addHeaderView(headerView);
		messageBadge = (TextView) findViewById(R.id.xiaoxi_tishucount);
	}
	/**
	 * 拉取社区列表
	 */
	public void loadPostList(final String lastTime, boolean clear) {
		Map keyValueData = new DefaultParams();
		keyValueData.put("cmd", "get_quanzi_post_list");
		keyValueData.put("newsTypeId", postType.getPostTypeId()+"");// 类型id
		// "loadMore" asks for the page after pageIndex, anything else for page 1; pageIndex itself
		// is not advanced here.
		keyValueData.put("pageIndex", "loadMore".equals(lastTime)?(pageIndex+1)+"":"1");
		keyValueData.put("UsersID", MyApplication.userInfo == null ? "" :MyApplication.userInfo.getUserId()+"");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, keyValueData, "get", this,
				new PostListCallback(this,lastTime), clear);
	}
	/**
	 * 绑定事件监听器
	 */
	public void bindListeners() {
		// One listener class serves all four buttons.
		detailImage.setOnClickListener(new CommunityClickListener(this));
		backButton.setOnClickListener(new CommunityClickListener(this));
		publishButton.setOnClickListener(new CommunityClickListener(this));
		listView.setOnItemClickListener(new MatchItemClickListener(this));
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new MatchRefreshListener(this));
		messageButton.setOnClickListener(new CommunityClickListener(this));
	}
	
	/**
	 * 初始化列表适配器
	 */
	public void refreshAdapter() {
		if(adapter == null){
			adapter = new DepthAdapter(this,postList);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 结束下拉或者上拉动画
	 */
	public void finishRefresh(){
		dismissPopup();
		// Ends the pull animation; also called on errors so the list does not stay stuck
		// refreshing.
		refreshListView.onRefreshComplete();
	}
	/**
	 * 帖子详情返回事件通知
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with extras copy praise and reply state onto currentPost, which must be set
		// before the detail page was opened.
		if(data!=null && data.getExtras() != null){//传回了帖子数据，更新当前帖子
			Post post = (Post) data.getExtras().getSerializable("post");
			currentPost.setPraiseState(post.getPraiseState());
			currentPost.setPraiseCount(post.getPraiseCount());
			currentPost.setCommentCount(post.getCommentCount());
		}else{
			// Without extras only request code 1 reloads page 1 and clears the list.
			if (requestCode == 1) {	//刷新请求
				loadPostList("refresh",true);
			}
		}
	}
	/**
	 * 初始化赛事类型
	 */
	public void readPostType(){
		// Without extras postType stays null and loadPostList, run from onStart, will throw on it.
		if(getIntent() == null || getIntent().getExtras() == null){
			return;
		}
		Bundle bundle = getIntent().getExtras();
		postType = (PostType) bundle.getSerializable("postType");
		position = bundle.getInt("position",0);
		titleText.setText(postType.getName());
		nameText.setText(postType.getName());
		// Sets a placeholder before the remote image loads.
		avatarImage.setDefaultImage(R.drawable.post_default_head);
		avatarImage.setImageUrl(AppConfig.resourceUrl+postType.getImagePath());
		System.out.println(AppConfig.resourceUrl+postType.getImagePath());
		titleView.setText("公开圈子");
	}
	
	/**
	 * 获取消息数
	 */
	public void loadMessageCount(final String lastTime, boolean clear) {
		Map keyValueData = new DefaultParams();
		keyValueData.put("cmd", "get_message_number");
		// Callers must check userInfo first, as onStart does.
		keyValueData.put("UsersID", MyApplication.userInfo.getUserId()+"");// 用户id
		httpRequester.requestWithActivity(AppConfig.serviceUrl, keyValueData, "get", this,
				new ReplyCountCallback(this,lastTime), clear);
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		showPopupWindow(listView);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Cleared and reloaded from page 1 on every start, so a result handled in onActivityResult
		// is soon replaced by fresh data.
		postList.clear();
		loadPostList("",true);
		if(MyApplication.userInfo != null){
			loadMessageCount("",false);
		}
	}
}
