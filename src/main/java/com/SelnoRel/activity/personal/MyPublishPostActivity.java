/*
 * Lists the posts the logged-in user has published, ten per page, shown through a DepthAdapter.
 * onCreate finds the views, binds the listeners and requests page 1, and PublishLoadCallback
 * handles the reply. Pulling from either end refreshes the list, and reaching the last row loads
 * more. A detail screen started with request code 1 returns the post, and onActivityResult then
 * updates or removes the matching entry.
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

public class MyPublishPostActivity extends BaseActivity {
	ImageView backButton;
	PullToRefreshListView listView;
	List postList = new ArrayList();
	ProgressBar loadingBar;
	int page = 1;

	Post post;
	private BaseAdapter adapter;

	public void loadPosts(final String action, boolean needLoading) {
		Map params = new DefaultParams();
		params.put("cmd", "get_mypublish_posts");
		params.put("PageIndex",
				"loadMore".equals(action) ? (page + 1) + "" : "1");
		params.put("PageSize", "10");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		this.httpRequester.requestWithActivity(AppConfig.serviceUrl,
				params, "get", this, new PublishLoadCallback(this, action),
				needLoading);
	}

	public void findViews() {
		this.loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
		backButton = (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		listView = (PullToRefreshListView) this.findViewById(R.id.listview_myCollectionNews);
		titleView = (TextView) this.findViewById(R.id.tv_title_selnorel);
		titleView.setText("我发布的帖子");
	}

	public void bindListeners() {
		backButton.setOnClickListener(new PublishBackClickListener(this));
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new PublishRefreshListener(this));
		// Besides the pull from the bottom, reaching the last visible row also asks for more
		// through PublishLoadMoreListener.
		listView.setOnLastItemVisibleListener(new PublishLoadMoreListener(this));
	}

	public void updateAdapter() {
		if (adapter == null) {
			// The empty-view text and the adapter are created once; later calls only redraw from
			// postList.
			TextView emptyView = new TextView(this);
			emptyView.setText("你还没有发贴");
			listView.setEmptyView(emptyView);
			adapter = new DepthAdapter(this, this.postList);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results for request code 1 are handled; others, and results with no extras, leave
		// the list unchanged.
		if (requestCode != 1)
			return;

		if (data == null || data.getExtras() == null)
			return;

		Post postData = (Post) data.getExtras().getSerializable("post");

		// The comparison uses this.post, the entry last opened, so that entry must be set before
		// the detail screen returns.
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
