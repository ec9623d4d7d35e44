/*
 * loadMessages asks for one page of the messages of type replyFlag, and MessageRequestCallback
 * handles the answer together with its action. One MessageTabClickListener handles back and both
 * tabs; MessageRefreshListener covers pulls and MessageItemClickListener covers row taps. The
 * adapter is built on dataList itself, so that list has to be changed in place rather than
 * replaced, or the adapter keeps showing the old one.
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.MessageAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.model.Post;
import com.SelnoRel.model.PostReply;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * My messages, two tabs: replies to my comments (replyFlag 1, drawn selected) and comments on my posts
 * (replyFlag 0), 10 a page.
 */
public class MessageActivity extends BaseActivity {
	ImageView backButton;
	LinearLayout myCommentTab;
	LinearLayout myPostTab;
	TextView myCommentText;
	TextView myPostText;
	TextView myCommentCountText;
	TextView myPostCountText;
	PullToRefreshListView listView;
	ListView messageList;
	/**
	 * loadMessages sends this as Type, so it must hold the tab's value before a reload.
	 */
	int replyFlag = 1;
	/**
	 * The last page loaded. "loadMore" asks for pageIndex + 1 (3 when it is 2); any other action
	 * asks for 1.
	 */
	int pageIndex = 1;
	List<PostReply> dataList = new ArrayList<PostReply>();
	Post messageInfo;
	private MessageAdapter adapter;

	public void loadMessages(String action, boolean needLoading) {
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_post_reply_list");
		params.put("UsersID", MyApplication.userInfo.getUserId());
		params.put("Type", replyFlag + "");
		params.put("PageIndex", "loadMore".equals(action) ? (pageIndex + 1) + "" : "1");
		params.put("PageSize", "10");
		// needLoading goes to the requester instead of being handled through showPopupWindow here.
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this,
				new MessageRequestCallback(this, action), needLoading);
	}

	/** Ends a pull and the loading popup. */
	public void refreshData() {
		listView.onRefreshComplete();
		dismissPopup();
	}

	public void updateAdapter() {
		// The first call builds the adapter on dataList; later calls only notify it.
		if (adapter == null) {
			adapter = new MessageAdapter(this, dataList);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_message);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("我的消息");
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		myCommentTab = (LinearLayout) findViewById(R.id.layout_message_mycomment);
		myPostTab = (LinearLayout) findViewById(R.id.layout_message_mypost);
		myCommentText = (TextView) findViewById(R.id.tv_message_mycomment);
		myPostText = (TextView) findViewById(R.id.tv_message_mypost);
		myCommentCountText = (TextView) findViewById(R.id.tv_message_mycommentcount);
		myPostCountText = (TextView) findViewById(R.id.tv_message_mypostcount);
		listView = (PullToRefreshListView) findViewById(R.id.listview_message);
		// The plain ListView inside the pull-to-refresh wrapper.
		messageList = listView.getRefreshableView();
		MessageTabClickListener tabListener = new MessageTabClickListener(this);
		// Back shares the tab listener, which tells the three views apart by the view it receives.
		backButton.setOnClickListener(tabListener);
		myCommentTab.setOnClickListener(tabListener);
		myPostTab.setOnClickListener(tabListener);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MessageRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		// The first load asks for page 1 of replyFlag 1, with the loading indicator.
		loadMessages("", true);
	}
}
