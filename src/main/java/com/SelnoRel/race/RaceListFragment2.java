/*
 * Shows the followed match list in a pull-to-refresh list backed by AttentionAdapter, in pages of
 * ten from get_matchgames_list. onCreateView keeps one root view across calls, and
 * onActivityCreated builds the views and registers RaceMessageHandler under two keys before the
 * first request. requestList builds the query from the mode, the user, the team and the label. It
 * hands the reply to RaceListCallback2, which fills items and calls updateList and hideLoading.
 * Label changes arrive through handleResult or the message handler, and pendingRefresh defers a
 * reload until refreshData.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.AttentionAdapter;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的关注赛事列表
 *
 */
public class RaceListFragment2 extends BaseFragment {

	PullToRefreshListView listView;
	private RaceMessageHandler messageHandler;

	String matchLabelId ;
	String teamId ;
	private View rootView;
	private ProgressBar loadingBar;
	private AttentionAdapter adapter;
	public RaceListFragment2() {
		super();
	}
	public RaceListFragment2(String teamId){
		
	}

	
	/**
	 * The page last loaded. A loadMore request asks for pageIndex + 1, and ScreenRefresh or a
	 * clearing reply sets it back to 1.
	 */
	int pageIndex = 2;
	/**
	 * The rows the adapter shows. RaceListCallback2 clears and refills this list, and
	 * RaceScrollListener reads its entries as MatchSubprime.
	 */
	List items = new ArrayList();

	LinearLayout titleLayout;
	TextView titleText;

	// 上一次滚动时的首个可见项
	int lastFirstVisible = -1;

	private List records = new ArrayList();

	/**
	 * 初始化
	 */
	private void initViews(){

		titleLayout = (LinearLayout) getView().findViewById(R.id.title_layout);
		titleText = (TextView) getView().findViewById(R.id.tv_txltitle);
		listView = (PullToRefreshListView) getView().findViewById(R.id.listview_race);
		// Stays hidden until hideLoading runs after a reply or a failed request, so only the
		// progress bar shows before then.
		listView.setVisibility(View.GONE);
		updateEmptyHint();
		loadingBar = (ProgressBar) getView().findViewById(R.id.race_loading);

		listView.setOnItemClickListener(new RaceItemClickListener(this));
		listView.setOnRefreshListener(new RaceRefreshListener(this));
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		// The first load uses an empty mode with debug true, so it asks for page 1 and filters by
		// whatever matchLabelId already holds.
		requestList("", true,matchLabelId);
		
	}
	/**
	 * Builds a new TextView on every call and sets it as the empty view, replacing the previous
	 * one.
	 */
	private void updateEmptyHint() {
		if (MyApplication.userInfo==null) {
			TextView emptyView = new TextView(getActivity());
			emptyView.setText("点击登录查看关注记录");
			emptyView.setOnClickListener(new LoginClickListener(this));
			listView.setEmptyView(emptyView);
		}else {
			TextView emptyView = new TextView(getActivity());
			emptyView.setText("无关注记录");
			listView.setEmptyView(emptyView);
		}
		
	}
	
	private void bindScrollListener(){
		
		listView.setOnScrollListener(new RaceScrollListener(this));

    }
	
	
	@Override
	public void handleResult(Object o) {
		super.handleResult(o);
		this.matchLabelId = o.toString();
		// The request runs only when pendingRefresh is false; when it is true, refreshData does
		// the refresh later.
		if (!pendingRefresh) {
			requestList("ScreenRefresh", false,matchLabelId);
			pendingRefresh = false;
		}
		
	}

	/**
	 * 去联网请求赛事列表
	 */
	public void requestList(String mode, boolean debug, String MatchLabelID){
		
		try {
			Map params = new DefaultParams();
			params.put("cmd", "get_matchgames_list");
			
			// ScreenRefresh resets pageIndex here, before any reply arrives.
			if ("ScreenRefresh".equals(mode)) {
				params.put("PageIndex", "1");
				pageIndex = 1;
			}else{
				// Example: loadMore with pageIndex 2 asks for page 3, while refresh and the empty
				// first-load mode ask for page 1.
				params.put("PageIndex", "loadMore".equals(mode) ? ((pageIndex + 1) + "") : "1");
			}
			if ( MyApplication.userInfo == null ) {
				params.put("UsersID", "");
			}else{
				params.put("UsersID", MyApplication.userInfo.getUserId()+"");
			}

			params.put("PageSize", "10");
			params.put("TeamID", "".equals(teamId) ? "" : teamId);
			params.put("AcType", "1");
			params.put("MatchLabelID", MatchLabelID);

			HttpRequester requester = new HttpRequester();
			
			// The mode is passed on so the callback can choose between clearing the list and
			// appending to it.
			MessageCallback callback = new RaceListCallback2(this, mode);

			// run
			requester.requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), callback, debug);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void refreshData() {
		super.refreshData();
		//判断是否发生了改变
		if (pendingRefresh) {
			updateEmptyHint();
			requestList("refresh", false,matchLabelId);
			pendingRefresh = false;
		}
	}
	
	public void updateList(){
		
		// The scroll listener reads items by position, so it is bound only once rows exist.
		if (items.size() > 0) {
			bindScrollListener();
		}

		// 是否显示更多
		if (items.size() >= 10) {
			listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		}else{
			listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		}
		
		// The adapter is built once over this same items list, so later changes only need
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new AttentionAdapter(getActivity(), items, messageHandler);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	
	public void hideLoading(){
		listView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		// listView is null only before initViews has run, so handler registration and the first
		// request are not repeated. updateList still runs on every call to reapply the pull mode
		// and the adapter.
		if (listView == null) {
			messageHandler = new RaceMessageHandler(this);
			HandlerRegistry.getInstance().addHandler(messageHandler, "MatchSubprime");
			HandlerRegistry.getInstance().addHandler(messageHandler, "racescreen");

			initViews();
		}
		updateList();

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The inflated root is cached. On later calls its old parent's children are removed, so it
		// has no parent when it is returned again, which Android requires before it can be
		// attached elsewhere.
		if (rootView == null) {
			// 加载layout
			rootView = inflater.inflate(R.layout.fragment_race_listview, container, false);
		} else {
			
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeAllViews();
			}

		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		listView = null;
		// Removes the handler registered in onActivityCreated, so messages for either key no
		// longer reach this fragment.
		HandlerRegistry.getInstance().removeHandler(messageHandler);
		super.onDestroy();
	}


    @Override
    public void onResume() {
        super.onResume();
		// 登录状态可能已变化，更新空列表提示
		updateEmptyHint();
	}

}
