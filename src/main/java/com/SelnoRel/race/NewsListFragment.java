/*
 * Shows news about the two teams of a match in a pull-to-refresh list, ten items per page.
 * requestNews sends a get_news_teamAB_list request with both team ids, and NewsLoadCallback fills
 * newsList and then calls refreshAdapter and showContent. NewsItemClickListener opens the detail
 * screen, and onActivityResult copies the changed counters back into the tapped item. The root
 * view and list survive view re-creation, so initViews and the first request run only while
 * listView is null.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.News;
import com.SelnoRel.model.NewsSummary;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 两队相关新闻列表
 *
 */
public class NewsListFragment extends BaseFragment {
	PullToRefreshListView listView;
	private NewsAdapter adapter;
	private View rootView;
	private ProgressBar loadingBar;
	private String teamAId;
	private String teamBId;
	NewsSummary selectedNews;

	/**
	 * Page of the last request. loadMore raises it before sending, and a successful non-loadMore
	 * reply resets it to 1.
	 */
	int pageIndex = 1;
	/**
	 * Raw list of NewsSummary shared with the adapter, the click listener and the load callback.
	 */
	List newsList = new ArrayList();

	/**
	 * With this constructor both team ids stay null.
	 */
	public NewsListFragment() {
	}

	/**
	 * 两队相关新闻列表
	 * 
	 * @param match 赛事信息，取主队Id和客队Id
	 */
	public NewsListFragment(MatchSubprime match) {
		this.teamAId = new StringBuilder(String.valueOf(match.getTeamAId())).toString();
		this.teamBId = new StringBuilder(String.valueOf(match.getTeamBId())).toString();
		System.out.println(new StringBuilder(String.valueOf(this.teamAId))
				.append(">>>").append(this.teamBId).toString());
	}

	/**
	 * Copies the id, title, image path, source, publish time, counters and URLs into a News that
	 * can go in a Bundle. Content and label are not carried.
	 */
	News toSerializableNews(NewsSummary news) {
		News serializableNews = new News();
		serializableNews.setNewsId(news.getId());
		serializableNews.setTitle(news.getTitle());
		serializableNews.setImagePath(news.getImagePath());
		serializableNews.setSource(news.getSource());
		serializableNews.setPublishTime(news.getPublishTime());
		serializableNews.setCommentCount(news.getCommentCount());
		serializableNews.setPraiseCount(news.getPraiseCount());
		serializableNews.setReadCount(news.getReadCount());
		serializableNews.setDetailUrl(news.getDetailUrl());
		serializableNews.setShareUrl(news.getShareUrl());
		return serializableNews;
	}

	private void initViews() {
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.listview_race);
		listView.setVisibility(View.GONE);

		loadingBar = (ProgressBar) getView().findViewById(R.id.race_loading);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("没有相关新闻");
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(new NewsPullListener(this));
		// The empty action loads page 1 with a progress dialog.
		requestNews("", true);
	}


	/**
	 * 请求列表数据
	 * 
	 * @param action 判断新数据还是老数据
	 * @param showProcessDialog  是否显示等待加载提示
	 */
	public void requestNews(String action, boolean showProcessDialog) {
		Map params = new DefaultParams();
		params.put("cmd", "get_news_teamAB_list");
		params.put("TeamAID", this.teamAId);
		params.put("TeamBID", this.teamBId);
		// Example: with pageIndex 1, a loadMore sends PageIndex 2 and leaves pageIndex at 2. Any
		// other action sends page 1.
		if ("loadMore".equals(action))
			params.put("PageIndex", (++this.pageIndex) + "");
		else
			params.put("PageIndex", "1");
		params.put("PageSize", "10");
		// Users who are not logged in send an empty UsersID.
		params.put("UsersID",
				(MyApplication.userInfo == null) ? "" : new StringBuilder(
						String.valueOf(MyApplication.userInfo.getUserId()))
						.toString());
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params,
				"get", getActivity(), new NewsLoadCallback(this,action),
				showProcessDialog);
	}
	
	/**
	 * 刷新新闻适配器
	 */
	public void refreshAdapter() {
		// The adapter is created on the first call, and later calls only notify it, so newsList
		// must be changed before this is called.
		if (adapter == null) {
			adapter = new NewsAdapter(this, getActivity());
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}
	/**
	 * 显示内容界面
	 */
    public void showContent(){
        listView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initViews runs once per view. onDestroy clears listView, so the next onActivityCreated
		// sets it up again.
		if (listView == null) {
			initViews();
		}
		refreshAdapter();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the counters are copied from the returned News. selectedNews must have been set by
		// the click listener before the detail activity started.
		if ((data != null) && (data.getExtras() != null)) {
			News news = (News) data.getExtras().getSerializable("news");

			this.selectedNews.setCommentCount(news.getCommentCount());
			this.selectedNews.setPraiseCount(news.getPraiseCount());
			this.selectedNews.setReadCount(news.getReadCount());

			refreshAdapter();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached. When it is reused, its old parent has all its children
		// removed so the view can be attached again without the already-has-a-parent error.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_race_pulltorefreshlist,container, false);
		else if (rootView.getParent() != null)
			((ViewGroup) rootView.getParent()).removeAllViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
	}
}
