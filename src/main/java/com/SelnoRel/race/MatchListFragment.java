/*
 * Shows one match's game schedule as a paged pull-to-refresh list. loadMatches builds a
 * get_matchgames_list request whose page number comes from pageIndex or loadMorePageIndex.
 * MatchListCallback merges the reply into rawMatches, MatchSortTask sorts it by start time off the
 * UI thread, and MatchListHandler copies the sorted list into matches and calls updateAdapter. The
 * same handler, registered under "dataCenter", also reloads when a new matchLabel arrives, or sets
 * pendingRefresh so refreshData reloads later. A null listView signals that the views must be
 * built again.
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
import com.SelnoRel.adapter.RaceListAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Match;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchListFragment extends BaseFragment {

	/**
	 * Static flag read in onResume: when it is true after the first load, the list reloads once
	 * with the loading dialog and the flag is cleared.
	 */
	public static boolean needsRefresh = false;
	Match matchLabel;
	MatchListHandler handler;
	private View rootView;
	PullToRefreshListView listView;
	LinearLayout titleLayout;
	TextView titleText;
	private RaceListAdapter adapter;
	private ProgressBar loadingBar;
	/**
	 * Page sent for "refresh" and for the first load. ScreenRefresh resets it to 0, and so does
	 * MatchListCallback for actions other than refresh and loadMore.
	 */
	int pageIndex = 1;
	/**
	 * Page sent for "loadMore". ScreenRefresh resets it to 2, and each successful non-empty
	 * loadMore advances it.
	 */
	int loadMorePageIndex = 2;

	/**
	 * Unsorted accumulation of parsed games. matches holds the sorted contents that the adapter
	 * and the click and scroll listeners read.
	 */
	List rawMatches = new ArrayList();
	List matches = new ArrayList();

	/**
	 * True only during the first initViews call, so the very first request sends pageIndex as it
	 * stands.
	 */
	private boolean firstLoad = true;

	boolean resetList = true;// 重置list集合，当前者true,清空集合重新添加。后者false,继续向集合添加数据
	int lastFirstVisible = -1; // 上一位置

	public MatchListFragment() {
	}

	public MatchListFragment(Match matchLabel) {
		this.matchLabel = matchLabel;
	}

	private void initViews() {
		titleLayout = (LinearLayout) getView().findViewById(
				R.id.title_layout);
		titleText = (TextView) getView().findViewById(
				R.id.tv_txltitle);
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.listview_race);
		listView.setVisibility(View.GONE);
		loadingBar = (ProgressBar) getView().findViewById(
				R.id.race_loading);

		listView.setOnItemClickListener(new MatchItemClickListener(this));
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("无赛程记录");
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(new MatchListRefreshListener(this));

		loadMatches("", true, matchLabel);
	}

	private void addScrollListener() {
		try {
			listView.setOnScrollListener(new MatchListScrollListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void handleResult(Object params) {
		super.handleResult(params);
		matchLabel = (Match) params;
		// This only reloads when no refresh is deferred. A deferred refresh is handled in refreshData
		// instead.
		if (!pendingRefresh) {
			loadMatches("ScreenRefresh", false, matchLabel);
			resetList = true;
			pendingRefresh = false;
		}
	}

	public void loadMatches(String requestAction, boolean sowLoadingDialog,
			Match matchLabel) {
		// Without a label no request is made, and the pull animation is just stopped.
		if (matchLabel != null) {
			super.showPopupWindow(listView);
			Map params = new DefaultParams();
			params.put("cmd", "get_matchgames_list");
			params.put("MatchID", matchLabel.getMatchId() + "");
			params.put("MatchLabelID", "");
			params.put("TeamID", "");
			if (firstLoad) {
				params.put("PageIndex", pageIndex + "");
			} else {
				// ScreenRefresh always asks for page 1 and resets both counters, so a later
				// pull-up fetches page 2.
				if ("ScreenRefresh".equals(requestAction)) {
					params.put("PageIndex", "1");
					pageIndex = 0;
					loadMorePageIndex = 2;
				} else {
					params.put(
							"PageIndex",
							("loadMore".equals(requestAction)) ? loadMorePageIndex
									+ "" : pageIndex + "");
				}
			}
			params.put("UsersID", MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId() + "");
			params.put("PageSize", "10");
			params.put("AcType", "3");
			new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params,
					"get", getActivity(), new MatchListCallback(this,
							requestAction), sowLoadingDialog);
		} else {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();
		if (pendingRefresh) {
			loadMatches("ScreenRefresh", false, matchLabel);
			resetList = true;
			pendingRefresh = false;
		}
	}

	public void updateAdapter() {
		if (matches.size() > 0) {
			addScrollListener();
		}
		// 10 equals the PageSize sent in loadMatches; below that, only pull-down is allowed.
		if (matches.size() >= 10) {
			listView.setMode(Mode.BOTH);
		} else {
			listView.setMode(Mode.PULL_FROM_START);
		}
		if (adapter == null) {
			adapter = new RaceListAdapter(getActivity(), matches, handler);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void showList() {
		listView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onDestroy nulls listView, so this branch rebuilds the views, re-registers the handler
		// and reloads. Otherwise only the adapter is refreshed.
		if (listView == null) {
			handler = new MatchListHandler(this);
			HandlerRegistry.getInstance().addHandler(handler, "dataCenter");
			initViews();
			firstLoad = false;
		}
		updateAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_race_pulltorefreshlist, container, false);
		} else {
			// A reused rootView may still be attached to its old container, and a view cannot have
			// two parents, so the old parent is emptied first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
		resetList = true;
		HandlerRegistry.getInstance().removeHandler(handler);
	}

	@Override
	public void onResume() {
		// needsRefresh 为 true 时重新加载一次
		if (needsRefresh && !firstLoad) {
			resetList = true;
			loadMatches("refresh", true, matchLabel);
			needsRefresh = false;
		}
		super.onResume();
	}
}
