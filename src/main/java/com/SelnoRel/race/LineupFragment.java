/*
 * Shows the innings lineups of one match in a pull-to-refresh list. The first time the activity is
 * created, the fragment finds its views, hides the list behind a progress bar and requests
 * get_mag_inning_list for raceInfo's match. LineupLoadCallback fills innings, then calls
 * refreshAdapter and showContent to reveal the list. The root view is inflated once and reused,
 * and the views are set up again only after onDestroy has cleared listView.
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
import com.SelnoRel.model.InningPlayer;
import com.SelnoRel.model.MatchSubprime;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 比赛阵容：每一局双方选手及禁用英雄，下拉刷新
 */
public class LineupFragment extends BaseFragment {
	/**
	 * listView doubles as the marker that the views have been set up. onActivityCreated tests it
	 * and onDestroy nulls it.
	 */
	PullToRefreshListView listView;
	private ProgressBar loadingBar;
	private View rootView;
	private RaceLineupAdapter adapter;
	/**
	 * The match whose innings are shown; its team ids tell the two sides of each pair apart.
	 */
	MatchSubprime raceInfo;
	/**
	 * innings is owned here and is cleared and appended by LineupLoadCallback. Keep it as this
	 * same list object, because the adapter is built from the fragment.
	 */
	List innings = new ArrayList();
	/**
	 * The pair RaceLineupAdapter is binding.
	 */
	InningPlayer playerA;
	InningPlayer playerB;

	/**
	 * This constructor leaves raceInfo null. loadRaceInfo dereferences raceInfo, so raceInfo must
	 * be set before the activity is created.
	 */
	public LineupFragment() {
	}

	public LineupFragment(MatchSubprime raceInfo) {
		this.raceInfo = raceInfo;
	}

	private void initViews() {
		listView = (PullToRefreshListView) getView().findViewById(R.id.listview_race);
		listView.setVisibility(View.GONE);
		loadingBar = (ProgressBar) getView().findViewById(R.id.race_loading);
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("比赛尚未开始，暂无阵容");
		// The empty view shows the "not started" text when the server returns no innings.
		listView.setEmptyView(emptyView);
		// Only pull-down is enabled, so RaceInfoRefreshListener never gets a pull-up.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RaceInfoRefreshListener(this));
		// The first load passes an empty mode and true, so cache use and the loading prompt are
		// enabled.
		loadRaceInfo("", true);
	}

	/**
	 * 请求各局阵容
	 *
	 * @param mode "refresh" 为下拉刷新
	 * @param dialog 是否使用缓存并显示加载提示
	 */
	public void loadRaceInfo(String mode, boolean dialog) {
		Map params = new DefaultParams();
		params.put("cmd", "get_mag_inning_list");
		// The match id is concatenated with "" to send it as a string parameter.
		params.put("MatchGamesID", raceInfo.getMatchGamesId() + "");
		// The reply goes to LineupLoadCallback, which both fills innings and ends the loading
		// state.
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "get",
				getActivity(), new LineupLoadCallback(this), dialog);
	}

	public void refreshAdapter() {
		// The adapter is created on the first call and then only notified. Calling this before
		// initViews would fail because listView is still null, which is why onActivityCreated sets
		// up the views first.
		if (adapter == null) {
			adapter = new RaceLineupAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The callback calls this on success, error and exception alike, so the spinner and progress
	 * bar always end.
	 */
	public void showContent() {
		listView.onRefreshComplete();
		listView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (listView == null) {
			initViews();
		}
		refreshAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reusing rootView keeps the views, and the lists they show, across view recreation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_race_pulltorefreshlist, container, false);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeAllViews();
		}
		// A reused root view has first been taken off its old parent, because a view can have only
		// one parent at a time. Note that removeAllViews clears every child of that parent, not
		// only this one.
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling listView makes the next onActivityCreated run initViews again and issue a new
		// request.
		listView = null;
	}
}
