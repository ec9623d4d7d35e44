/*
 * Lists the matches for a team and a match label in a pull-to-refresh list, ten per page.
 * requestMatches picks the PageIndex and paging counters from the action string and hands the
 * reply to BrowseListCallback. refreshAdapter binds items to a RaceListAdapter and, after a screen
 * or login refresh that returned fewer than ten items, sends one follow-up refresh. A
 * BrowseMessageHandler is registered with HandlerRegistry under "MatchSubprime" and "racescreen"
 * on first setup and removed in onDestroy. onResume runs a login refresh flagged by the static
 * loginRefreshPending together with pendingLoad.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.RaceListAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RaceListFragment extends BaseFragment {

	PullToRefreshListView     listView;
	RaceListAdapter           raceAdapter;
	/**
	 * currentPage is sent for plain refreshes and nextPage for loadMore; within this class only
	 * requestMatches and refreshAdapter set them.
	 */
	int                       currentPage = 1;
	int                       nextPage = 2;
	List<MatchSubprime>       items = new ArrayList<MatchSubprime>();
	List                      pendingItems = new ArrayList();
	BrowseMessageHandler      eventListener;
	TextView                  titleView;
	LinearLayout              titleLayout;
	ImageView                 refreshImage;
	int                       scrollPosition = -1;
	/**
	 * True until the first setup in onActivityCreated finishes, which makes the first request send
	 * currentPage whatever its action.
	 */
	boolean                   initialized = true;
	/**
	 * Label id sent as MatchLabelID and replaced by handleResult.
	 */
	String                    matchLabel = "";
	boolean                   needsReload = true;
	boolean                   initialLoad;
	private boolean           loadingOnStart = false;
	boolean                   forceRefresh = false;
	private View              rootView;
	private ProgressBar       loadingBar;
	/**为 true 时在 onResume 中执行登录后的刷新*/
	public static boolean loginRefreshPending = false;
	String teamId;
	boolean                     needsRefresh;
	/**
	 * Set by BrowseMessageHandler: allowLoad when a change elsewhere asks for a reload, pendingLoad
	 * until onResume runs it.
	 */
	boolean                     allowLoad;
	boolean                     pendingLoad;
	/**
	 * loadingOnStart 为 true 时由基类显示加载过程，否则显示自身的加载进度条
	 */
	public RaceListFragment(String teamId,boolean loadingOnStart,boolean initialLoad) {
		this.teamId = teamId;
		this.loadingOnStart = loadingOnStart;
		this.initialLoad  = initialLoad;
	}

	public RaceListFragment() {
	}


	/**
	 * 初始化控件
	 *
	 */
	private void initViews() {
		titleLayout = (LinearLayout)getView().findViewById(R.id.title_layout);
		titleLayout.setVisibility(View.GONE);
		refreshImage = (ImageView)getView().findViewById(R.id.img_postdetail_refresh);
		titleView = (TextView)getView().findViewById(R.id.tv_txltitle);

		listView = (PullToRefreshListView)getView().findViewById(R.id.listview_race);
		listView.setVisibility(View.GONE);
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("无赛事记录");
		listView.setEmptyView(emptyView);
		loadingBar = (ProgressBar)getView().findViewById(R.id.race_loading);
		
		// Only with loadingOnStart is a click listener attached and the base popup shown in place
		// of the fragment's own loading bar.
		if(loadingOnStart){
			listView.setOnItemClickListener(new RaceItemClickListener2(this));
			showPopupWindow(listView);
			loadingBar.setVisibility(View.GONE);
		}
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new ListRefreshListener(this));
		// Sent while initialized is still true, so it asks for PageIndex 1.
		requestMatches("", true, this.matchLabel);
		refreshImage.setOnClickListener(new RefreshClickListener(this));
		
	}
	/**
	 * 注册列表滚动监听器
	 */
	private void setupListListener() {
		try {
			// Called from refreshAdapter whenever items is non-empty, so each refresh installs a
			// new ListScrollListener in place of the previous one.
			listView.setOnScrollListener(new ListScrollListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}





	@Override
	public void handleResult(Object label) {
		super.handleResult(label);
		/**接收到了切换菜单的即加载*/
		this.matchLabel = label.toString();
		// pendingRefresh is a base class flag; a label change only reloads while that flag is
		// false.
		if (!pendingRefresh) {
			// A label change goes through the ScreenRefresh branch and so restarts from page 1.
			requestMatches("ScreenRefresh", false, this.matchLabel);
			this.needsReload = true;
			pendingRefresh = false;
		}
	}

	/**
	 * 请求赛事
	 * @param requestAction 请求类型
	 * @param indicate 是否显示加载提示
	 * @param matchLabelId 赛事标签
	 */
	public void requestMatches(String requestAction,boolean indicate,String matchLabelId) {
		Map params = new DefaultParams();
		// 获取赛事列表
		params.put("cmd", "get_matchgames_list");

		params.put("MatchLabelID", matchLabelId);
		// Order matters here: while initialized is true, every action, including loadMore, sends
		// currentPage.
		if (this.initialized)
			// 初次启动加载第一页
			params.put("PageIndex", this.currentPage + "");
		else if ("LoginRefresh".equals(requestAction)) {
			// 登陆完成后的刷新
			showPopupWindow(this.listView);

			params.put("PageIndex", "1");

			// LoginRefresh, like ScreenRefresh, sets the counters to 0 and 2 and arms initialLoad
			// and needsRefresh for the single follow-up request in refreshAdapter.
			this.currentPage = 0;
			this.nextPage = 2;
			this.initialLoad = true;

			this.needsRefresh = true;
			
		} else if ("OnceScreenRefresh".equals(requestAction)) {
			showPopupWindow(this.listView);
			// Requests PageIndex 0 and sets the counters to -1 and 1, so a following loadMore asks
			// for page 1.
			params.put("PageIndex", "0");

			this.currentPage = -1;
			this.nextPage = 1;
		} else if ("ScreenRefresh".equals(requestAction)) {
			showPopupWindow(this.listView);
			params.put("PageIndex", "1");

			this.currentPage = 0;
			this.nextPage = 2;
			this.initialLoad = true;

			this.needsRefresh = true;
			
		} else {
			// Example: with the counters left at 0 and 2 by a ScreenRefresh, loadMore asks for
			// page 2 and a plain refresh asks for page 0.
			if ("loadMore".equals(requestAction))
				params.put("PageIndex", this.nextPage + "");
			else
				params.put("PageIndex", this.currentPage + "");
		}

		// 每页大小
		params.put("PageSize", "10");
		params.put("TeamID", "".equals(teamId) ? "" : teamId);
		// Users who are not logged in send an empty UsersID.
		params.put("UsersID",
				(MyApplication.userInfo == null) ? "" : new StringBuilder(
						String.valueOf(MyApplication.userInfo.getUserId()))
						.toString());
		params.put("AcType", "0");

		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params,
				"get", this.getActivity(), new BrowseListCallback(this,requestAction),indicate);
		
	
	}

	/**
	 * 对外刷新赛事适配器
	 * 
	 */
	public void refreshAdapter() {
		if (items.size() > 0)
			setupListListener();
		if (raceAdapter == null) {
			raceAdapter = new RaceListAdapter(this.getActivity(), items,
					eventListener);
			listView.setAdapter(raceAdapter);
		} else
			raceAdapter.notifyDataSetChanged();

		// Example: a ScreenRefresh that yields 4 items clears both flags, resets the counters to 0
		// and 2, and sends one "refresh" that asks for PageIndex 0. Because both flags are now
		// false, this does not repeat.
		if(items.size()<10&& needsRefresh&&initialLoad){
			needsRefresh = false;
			initialLoad = false;
			currentPage = 0;
			nextPage = 2;
			requestMatches("refresh",false, this.matchLabel);
		}
	}
	/**
	 * 显示内容界面
	 */
	public void showContent(){
		listView.setVisibility(View.VISIBLE);
		// With loadingOnStart the base popup is dismissed; otherwise the fragment's own progress
		// bar is hidden.
		if(loadingOnStart){
			dismissPopup();
		}else{
			loadingBar.setVisibility(View.GONE);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// First setup only. This class never clears listView, so later calls just refresh the
		// adapter.
		if (listView == null) {
			// 添加监听器
			eventListener = new BrowseMessageHandler(this);
			HandlerRegistry.getInstance().addHandler(eventListener,
					"MatchSubprime");
			HandlerRegistry.getInstance().addHandler(eventListener,
					"racescreen");
			initViews();
			// Cleared after initViews so that only the first request uses the initialized branch.
			this.initialized = false;
		}
		refreshAdapter();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, and on reuse its old parent has all its children removed so
		// the view can be attached again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_race_listview,
					container, false);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeAllViews();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Removed before super.onDestroy so the registry stops delivering to this fragment.
		HandlerRegistry.getInstance().removeHandler(eventListener);
		super.onDestroy();
	}

	

	@Override
	public void onResume() {
		// A pending login refresh runs only while pendingLoad is still true, and clearing the
		// static flag keeps it from running twice.
		if (loginRefreshPending && pendingLoad) {
			this.pendingLoad = false;
			// 登陆界面，进行刷新
			this.scrollPosition = -1;
			this.requestMatches("LoginRefresh", false,this.matchLabel);
			this.needsReload = true;
			pendingRefresh = false;
			loginRefreshPending = false;
		}

		super.onResume();
	}




}
