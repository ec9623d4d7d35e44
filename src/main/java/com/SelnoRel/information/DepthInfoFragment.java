/*
 * Shows a paged list of posts for one news type in a pull-to-refresh list. loadPosts sends the
 * page request and hands the response to PostListCallback. That callback fills postList, moves
 * pageIndex and calls refreshAdapter and finishRefresh on this fragment. Pulls go through
 * PostRefreshListener and row taps through PostItemClickListener, and both read and write this
 * fragment's package-level fields. The first load runs from onActivityCreated, after the views
 * have been looked up.
 */
package com.SelnoRel.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.DepthAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.NewsType;
import com.SelnoRel.model.Post;
import com.SelnoRel.https.DefaultParams;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DepthInfoFragment extends BaseFragment {
	List postList = new ArrayList();
	/**
	 * Last page that loaded. Only PostListCallback changes it, so a load-more that fails or comes
	 * back empty leaves it as it was.
	 */
	int pageIndex = 1;
	private PullToRefreshListView listView;
	private ProgressBar loadingBar;
	private BaseAdapter adapter;
	Post selectedPost;
	private NewsType newsType;
	
	public DepthInfoFragment(){
		
	}
	
	public DepthInfoFragment(NewsType news){
		this.newsType = news;
	}
	
	/**
	 * Needs newsType, which only the NewsType constructor sets. For "loadMore" it asks for
	 * pageIndex + 1, so pageIndex 2 requests page 3. Any other action asks for page 1. With no
	 * user signed in, usersId is sent empty.
	 */
	public void loadPosts(final String action, boolean withNotice) {
		Map params = new DefaultParams();
		params.put("cmd", "get_post_list");
		params.put("newsTypeId", newsType.getId() + "");
		params.put("pageIndex", "loadMore".equals(action) ? pageIndex + 1 + "" : "1");
		params.put("usersId",MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId()+"");
		params.put("pageSize", "10");

		System.out.println("newsTypeId"+newsType.getId());

		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get",
				getActivity(), new PostListCallback(this,action), withNotice);
	}

	@Override
	public void refreshData() {
		super.refreshData();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loadingBar = (ProgressBar) getView().findViewById(R.id.pb_loading);
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.xlv_info_depth);
		listView.setOnItemClickListener(new PostItemClickListener(this));
		// Mode BOTH turns on pull-down and pull-up, and PostRefreshListener maps them to "refresh"
		// and "loadMore".
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PostRefreshListener(this));
		
		loadPosts("", true);
	
	}
	
	/**
	 * The adapter is built only once, around postList itself, so later responses only need to
	 * change the list and notify it.
	 */
	public void refreshAdapter(){
		if(adapter == null){
			adapter = new DepthAdapter(getActivity(), postList);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_information_depth, container,
				false);
	}
	/**
	 * Runs after every response, success or failure, to stop the pull animation and hide the
	 * first-load spinner.
	 */
	public void finishRefresh(){
		listView.onRefreshComplete();
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		listView = null;
		adapter = null;
		super.onDestroy();
	}
}
