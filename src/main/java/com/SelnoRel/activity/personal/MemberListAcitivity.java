/*
 * Shows the score history, asking get_users_score_list for 10 records a page and handing each
 * answer, together with its action, to MemberListCallback. updateAdapter creates the adapter once
 * and after that only notifies it. In Mode.BOTH, pulling down or up goes to
 * MemberListRefreshListener.
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.model.MemberRecord;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分明细: the user's score history, 10 a page, with the current points above it.
 */
public class MemberListAcitivity extends BaseActivity {

	List<MemberRecord> scoreList = new ArrayList<MemberRecord>();
	TextView memberText;
	/**
	 * The last page loaded. A "loadMore" request asks for pageIndex + 1, so 2 after the first
	 * page; this class never changes the value itself.
	 */
	int pageIndex = 1;
	PullToRefreshListView listView;
	private MemberListAdapter adapter;

	/** loadMore asks for the page after pageIndex; any other action asks for the first. */
	public void loadScoreHistory(String action, boolean showLoading) {
		// The popup is anchored at the list only when asked; pulls rely on the list's own refresh
		// indicator.
		if (showLoading)
			showPopupWindow(listView);
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_users_score_list");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		params.put("PageIndex", "loadMore".equals(action) ? (pageIndex + 1) + "" : "1");
		params.put("PageSize", "10");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new MemberListCallback(this, action), false);
	}

	public void reloadData() {
		// This ends both the pull and the popup, whichever of them was showing.
		listView.onRefreshComplete();
		dismissPopup();
	}

	public void updateAdapter() {
		// The adapter is built on the first update and attached once; after that it is only
		// notified.
		if (adapter == null) {
			adapter = new MemberListAdapter(this);
			listView.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_memberlist);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("积分明细");
		findViewById(R.id.iv_usercenter_myconcern_back).setOnClickListener(new MemberListBackListener(this));
		memberText = (TextView) findViewById(R.id.tv_memberlist_score);
		listView = (PullToRefreshListView) findViewById(R.id.listview_memberlist);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MemberListRefreshListener(this));
		// The first load shows the popup. An empty action counts as a reload, so page 1 is
		// requested.
		loadScoreHistory("", true);
	}
}
