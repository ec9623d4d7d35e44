/*
 * Shows one member's match history as a pull-to-refresh list fetched with get_member_match_list.
 * loadMatches sends page requests whose replies go to RaceDataCallback. updateAdapter binds
 * members to a PlayerMatchAdapter and turns on the sticky date header once any row exists.
 * onDestroy nulls listView, so the next onActivityCreated rebuilds the views and requests page 1
 * again.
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
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.PlayerMatchAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Member;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberMatchListFragment extends BaseFragment {
	private Member member;
	private String memberId;
	private View rootView;
	PullToRefreshListView listView;

	private PlayerMatchAdapter adapter;
	private ProgressBar loadingBar;
	LinearLayout titleLayout;
	TextView titleText;
	/**
	 * Last page requested by loadMore; it starts at 1, so the first pull-up asks for page 2.
	 */
	int pageIndex = 1;

	/**
	 * Backing list of the adapter and of MemberListScrollListener; this class only reads it.
	 */
	List members = new ArrayList();
	private List cachedMatches = new ArrayList();

	int lastFirstVisible = -1;

	public MemberMatchListFragment() {
	}

	public MemberMatchListFragment(Member member, String memberId) {
		this.member = member;
		this.memberId = memberId;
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
		// Both pull directions are always on here, whereas the schedule list enables pull-up only
		// after 10 rows.
		listView.setMode(Mode.BOTH);
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("无参赛记录");
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(new RaceRefreshListener3(this));
		loadMatches("", true);
	}

	private void addScrollListener() {
		try {
			listView.setOnScrollListener(new MemberListScrollListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadMatches(String requestAction, boolean sowLoadingDialog) {
		try {
			Map params = new DefaultParams();
			params.put("cmd", "get_member_match_list");
			// loadMore pre-increments pageIndex, so pages 2, 3 and onward follow. Every other
			// action asks for page 1 and leaves pageIndex as it is.
			params.put("PageIndex", ("loadMore".equals(requestAction)) ? ++pageIndex + "" : "1");
			params.put("PageSize", "10");
			// An empty memberId falls back to member.getMemberId(); a non-empty one is sent as
			// given.
			params.put("MemberID", ("".equals(memberId) ? member.getMemberId() + ""
					: memberId) + "");
			new HttpRequester().requestWithActivity(
					AppConfig.serviceUrl,
					params, "get", getActivity(),
					new RaceDataCallback(this, requestAction),
					sowLoadingDialog);
		} catch (Exception e) {
			// A failure while building or sending the request still reveals the list and hides the
			// loading bar.
			e.printStackTrace();
			showList();
		}
	}

	public void updateAdapter() {
		if (members.size() > 0) {
			addScrollListener();
		}
		if (adapter == null) {
			adapter = new PlayerMatchAdapter(getActivity(), members);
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
		if (listView == null)
			initViews();
		updateAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_race_pulltorefreshlist, container,
					false);
		} else {
			// A reused rootView must leave its old parent before the framework attaches it again.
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
	}

}
