/*
 * Lists the news items the logged-in user has collected, fetched from the service ten per page.
 * onCreate finds the views, binds the listeners and requests page 1; MyCollectionNewsCallback
 * handles the reply, and updateAdapter builds or refreshes the list over newsList. When a detail
 * screen returns a news item, onActivityResult removes the item from the list if its collect state
 * changed. Otherwise it copies the returned comment and praise counts into it.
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
import com.SelnoRel.adapter.HeadlinesAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.News;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCollectionNewsActivity extends BaseActivity {
	ImageView backButton;
	PullToRefreshListView listView;
	List newsList = new ArrayList();
	int page = 1;
	/**
	 * The item last opened from the list; onActivityResult compares the returned copy against it,
	 * so it must be set before a detail screen returns.
	 */
	News news;
	ProgressBar loadingBar;
    // 适配器
	private BaseAdapter adapter;


	/**
	 * The action "loadMore" asks for page + 1 and any other action asks for page 1; page itself is
	 * not changed here. For example, page 3 with "loadMore" sends PageIndex "4".
	 */
	public void loadNews(final String action, boolean needLoading) {
		Map params = new DefaultParams();
		params.put("cmd", "get_mycollect_news");
		params.put("NewsTypeID", "0");
		params.put("PageIndex",
				"loadMore".equals(action) ? (page + 1) + "" : "1");
		params.put("PageSize", "10");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		this.httpRequester.requestWithActivity(AppConfig.serviceUrl,
				params, "get", this, new MyCollectionNewsCallback(this,
						action), needLoading);
	}

	public void findViews() {
		this.loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
		backButton = (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		listView = (PullToRefreshListView) this.findViewById(R.id.listview_myCollectionNews);
		titleView = (TextView) this.findViewById(R.id.tv_title_selnorel);
		titleView.setText("我收藏的新闻");
	}

	public void bindListeners() {
		backButton.setOnClickListener(new MyCollectionNewsBackListener(this));
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MyCollectionNewsRefreshListener(this));
		listView.setOnItemClickListener(new MyCollectionNewsItemClickListener(this));
	}

	public void updateAdapter() {
		// The empty-view text and the adapter are set up only on the first call; later calls just
		// redraw the rows from newsList.
		if (adapter == null) {
			TextView emptyView = new TextView(this);
			emptyView.setText("您没有收藏新闻");
			listView.setEmptyView(emptyView);
			adapter = new HeadlinesAdapter(this, this.newsList);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returns with no result data do nothing, such as leaving the detail screen through the
		// system back button without a result.
		if (data == null || data.getExtras() == null)
			return;

		News newsData = (News) data.getExtras().getSerializable("news");

		// A changed collect state means the item was uncollected on the detail screen;
		// remove(Object) drops the first element equal to this.news.
		if (this.news.getCollectState() != newsData.getCollectState())
			this.newsList.remove(this.news);
		else {
			this.news.setCommentCount(newsData.getCommentCount());
			this.news.setPraiseCount(newsData.getPraiseCount());
		}

		// Notifies the handlers that HandlerRegistry matches to "news", so other screens can react
		// to the changed item.
		HandlerRegistry.getInstance().notifyMatching("news");

		updateAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personalattention_listview);
		this.findViews();
		this.bindListeners();
		this.loadNews("", true);

	}
	
	
}
