/*
 * Lists the posts the logged-in user has collected, fetched from the service ten per page, and
 * shown through a DepthAdapter. onCreate finds the views, binds the listeners and requests page 1;
 * MyCollectionPostCallback receives the reply and updateAdapter shows postList. When a post detail
 * screen returns, onActivityResult drops the post if its collect state changed, or else updates
 * its comment and praise counts.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.DepthAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Post;
import com.SelnoRel.https.DefaultParams;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCollectionPostActivity extends BaseActivity {

	ImageView backButton;
	PullToRefreshListView listView;
	/**
	 * Shared with the DepthAdapter created in updateAdapter; changes here appear in the list only
	 * after updateAdapter runs.
	 */
	List postList = new ArrayList();
	int page = 1;
	/**
	 * The post last opened from the list; onActivityResult compares the returned post against it.
	 */
	Post post;
	ProgressBar loadingBar;
	private BaseAdapter adapter;

	public void loadPosts(final String action, boolean needLoading) {
		Map params = new DefaultParams();
		params.put("cmd", "get_mycollect_posts");
		// "loadMore" requests the page after page without changing page; any other action starts
		// again at page 1.
		params.put("PageIndex",
				"loadMore".equals(action) ? (page + 1) + "" : "1");
		params.put("PageSize", "10");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		this.httpRequester.requestWithActivity(AppConfig.serviceUrl,
				params, "get", this, new MyCollectionPostCallback(this,
						action), needLoading);
	}

	public void findViews() {
		this.loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
		backButton = (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		listView = (PullToRefreshListView) this.findViewById(R.id.listview_myCollectionNews);

		// Unlike the news screen, the empty view is attached here, before any adapter exists, so
		// the text shows as soon as an empty adapter is set.
		TextView emptyView = new TextView(this);
		emptyView.setText("您没有收藏帖子");
		listView.setEmptyView(emptyView);

		titleView = (TextView) this.findViewById(R.id.tv_title_selnorel);
		titleView.setText("我收藏的帖子");
	}

	public void bindListeners() {
		backButton.setOnClickListener(new MyCollectionPostBackListener(this));
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MyCollectionPostRefreshListener(this));
		listView.setOnItemClickListener(new MyCollectionPostItemClickListener(this));
	}

	public void updateAdapter() {
		if (adapter == null) {
			adapter = new DepthAdapter(this, this.postList);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// No request code is checked, so any result carrying extras is read as a post under
		// "post".
		if (data == null || data.getExtras() == null)
			return;

		Post postData = (Post) data.getExtras().getSerializable("post");

		// A changed collect state means the post was uncollected, so it leaves the list; otherwise
		// only its counts are refreshed.
		if (this.post.getCollectState() != postData.getCollectState())
			this.postList.remove(this.post);
		else {
			this.post.setCommentCount(postData.getCommentCount());
			this.post.setPraiseCount(postData.getPraiseCount());
		}

		updateAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personalattention_listview);
		this.findViews();
		this.bindListeners();
		this.loadPosts("", true);
	}
}
