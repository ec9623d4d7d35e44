/*
 * Shows the in-progress quizzes as a pull-to-refresh list fetched ten records per page, with a
 * date header floating above it. onActivityCreated registers refreshHandler under "quiz", builds
 * the requester, binds views and listeners and forces a first load; OngoingLoadCallback then fills
 * items, keeps pageNumber and calls refreshAdapter. Tapping a row opens StartRaceActivity through
 * StartRaceClickListener, and onActivityResult handles what comes back. A refresh message only
 * sets pendingRefresh, and refreshData does the reload.
 */
package com.SelnoRel.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.QuizListAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.QuizItem;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 进行中的竞猜
 */
public class OngoingQuizFragment extends BaseFragment {

	PullToRefreshListView listView;
	private BaseAdapter adapter;
	private HttpRequester requester;
	TextView floatTitle;
	LinearLayout titleLayout;
	/**
	 * Hidden by OngoingLoadCallback at the end of every reply.
	 */
	ProgressBar loadingBar;
	/**
	 * Last first-visible row seen by OngoingScrollListener; -1 so the first scroll event with a
	 * nonzero row always counts as a change.
	 */
	int lastFirstVisible = -1;
	/**
	 * Shared with OngoingLoadCallback and the scroll and click listeners, which cast entries to
	 * QuizItem.
	 */
	List items = new ArrayList<>();
	private int loadedCount = 0;
	private int totalCount = 0;
	private LinearLayout sendLayout;
	int pageNumber = 1;
	private Handler refreshHandler = new OngoingRefreshHandler(this);
	/**
	 * Row last opened by StartRaceClickListener; onActivityResult writes the returned attention
	 * count into it.
	 */
	QuizItem selectedItem;
	
	public OngoingQuizFragment(String aName) {
	}
	
	public OngoingQuizFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_quiz_ongoing, container, false);
		return v;
	}
	
	private LinearLayout findSendButton(int id){
		return null;
		
	}	
	
	/**
	 * 加载数据
	 * @param mode
	 * @param isForce
	 */
	public void loadData(String mode, boolean isForce) {
		// pageindex is pageNumber + 1 only for "loadMore", else "1", so pageNumber 2 asks for page
		// 3. pagesize is fixed at 10, and usersId is empty when nobody is signed in.
		Map params = new DefaultParams();
		params.put("cmd", "get_mag_guess_ongoing");
		params.put("pageindex", "loadMore".equals(mode) ? String.valueOf(pageNumber + 1) : "1");
		params.put("pagesize", "10");
		params.put("usersId", MyApplication.userInfo == null ? "" : String.valueOf(MyApplication.userInfo.getUserId()));
		requester.requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), new OngoingLoadCallback(this, mode), isForce);
	}
	
	/**
	 * 收到刷新通知后重新加载列表
	 */
	@Override
	public void refreshData(){		
		super.refreshData();
		// pendingRefresh is set by OngoingRefreshHandler on message 9999; the reload is deferred
		// until the fragment is shown again.
		if(pendingRefresh){
			loadData("refresh", true);	
			pendingRefresh = false;
			// Clears the account-switch flag after this forced reload.
			MyApplication.accountSwitched = false;
		} 

	}

	/**
	 * Builds the adapter over items on the first call and binds it; later calls only notify it.
	 */
	public void refreshAdapter() {
		if (adapter == null) {
			adapter = new QuizListAdapter(items, getActivity(), this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		HandlerRegistry.getInstance().addHandler(refreshHandler, "quiz");
		requester = new HttpRequester();
		sendLayout = findSendButton(R.id.btnsend);	
		titleLayout = (LinearLayout) getView().findViewById(R.id.title_layout);
		listView = (PullToRefreshListView) getView().findViewById(R.id.xlv_info_headlines);
		floatTitle = (TextView) getView().findViewById(R.id.tv_quiz_myquiz_float_title);
		loadingBar = (ProgressBar) getView().findViewById(R.id.pb_loading);
		// BOTH enables pull-down and pull-up, which OngoingPullListener maps to refresh and
		// loadMore.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);	
		listView.setOnRefreshListener(new OngoingPullListener(this));
		listView.setOnScrollListener(new OngoingScrollListener(this));
		listView.setOnItemClickListener(new StartRaceClickListener(this));
		bindListView(listView);		
		loadData("", true);
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {    	
        // For request code 2 with needrefresh true, reloads page 1 here and calls notifyMatching
        // for "quiz", the key these fragments register their handlers under.
        if(requestCode == 2){
            if (intent != null && intent.getExtras()!=null && intent.getExtras().getBoolean("needrefresh")) {
            	loadData("refresh", false);
            	HandlerRegistry.getInstance().notifyMatching("quiz");
            } 
 
        } else if (requestCode == 9 && intent != null && intent.getExtras() != null &&  selectedItem != null){
        	// 从详情页返回时更新关注人数
        	selectedItem.setAttentionCount(intent.getExtras().getInt("payAttectionCount", 0));
       }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
