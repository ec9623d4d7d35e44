/*
 * Shows a pull-to-refresh list of a team's recent entries for one match game, fetched with
 * get_Team_Lately_Match_list using the team and game ids given to the constructor.
 * onActivityCreated binds views and starts the first load only while listView is null, then binds
 * the adapter. RaceMatchListCallback fills matchList and calls setupAdapter and showList. Pulling
 * down reloads with mode refresh, which replaces the list.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RaceMatchListFragment extends BaseFragment {
	
	PullToRefreshListView listView;

	private View rootView;
	/**
	 * Filled by RaceMatchListCallback and read by TeamMemberAdapter, which casts each item to
	 * Member.
	 */
	List matchList = new ArrayList();
	private TeamMemberAdapter adapter;
	private String teamId;
	private String matchGamesId;
	private ProgressBar loadingBar;
	
	public RaceMatchListFragment(String teamid, String matchGamesId) {
		this.teamId=teamid;
		this.matchGamesId=matchGamesId;
	}
	public RaceMatchListFragment() {
	}
	/**
	 * Needs the fragment's view to exist. The list stays hidden behind the loading bar until
	 * showList runs.
	 */
	private void initViews() {
		listView = (PullToRefreshListView) getView().findViewById(R.id.listview_race);
		listView.setVisibility(View.GONE);
		loadingBar =(ProgressBar)getView().findViewById(R.id.race_loading);
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("暂时没有内容");
		listView.setEmptyView(emptyView);
		// Only pull-down is enabled, so gestures can only start refresh loads.
		listView.setMode(Mode.PULL_FROM_START);// 设置可以下拉
		listView.setOnRefreshListener(new RaceRefreshListener2(this));// 拉动监听器
		listView.setOnItemClickListener(new MemberItemClickListener(this));

		// The first load uses an empty mode, so the callback replaces the list only if the reply
		// came from the network.
		loadMatches("",true);

	}

	/**
	 * Errors while building the request are only printed. The finally block reveals the list as
	 * soon as the request call returns, before the callback runs.
	 */
	public void loadMatches(String mode, boolean display) {
		try {
			Map params = new DefaultParams();
			params.put("cmd", "get_Team_Lately_Match_list");
			params.put("MatchGamesID", matchGamesId);
			params.put("TeamID", teamId);
			HttpRequester request = new HttpRequester();
			request.requestWithActivity(AppConfig.serviceUrl, params, "get", 
					getActivity(), new RaceMatchListCallback(this,mode), display);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			showList();
		}
	}

	/**
	 * Builds the adapter on the first call and only notifies it afterwards; both onActivityCreated
	 * and the callback call it.
	 */
	public void setupAdapter() {
		if (adapter == null) {
			adapter = new TeamMemberAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	public void showList(){
		listView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView is null on first creation and again after onDestroy clears it, so views are
		// bound and the load starts only then.
		if (listView == null) {
			initViews();
		}
		setupAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_race_pulltorefreshlist, container, false);
		} else {
			if (rootView.getParent() == null) {
			} else {
				((ViewGroup) rootView.getParent()).removeAllViews();
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
	}

}
