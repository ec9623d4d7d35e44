/*
 * Lists the matches the logged-in user follows, ten per page. onCreate creates attentionListener
 * first, because the adapter is built with it. initViews then runs only while listView is still
 * null: it finds the views, binds the listeners and requests page 1. updateAdapter hides the
 * loading bar and builds or refreshes the AttentionAdapter over matches. Unlike the other list
 * screens, loadMatches uses a new HttpRequester of its own and advances page itself on "loadMore".
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.AttentionAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPayAttentionMatchActivity extends BaseActivity {
	ImageView backButton;
	TextView titleText;
	LinearLayout titleLayout;
	PullToRefreshListView listView;

	int page = 1;
	private ProgressBar loadingBar;
	MatchAttentionListener attentionListener;
	List matches;
	List pendingMatches;
	private AttentionAdapter adapter;
	int selectedIndex = -1;
	{
		matches = new ArrayList();
		pendingMatches = new ArrayList();
	}

	private void initViews() {
		this.backButton = (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		this.titleView = (TextView) this.findViewById(R.id.tv_title_selnorel);
		this.titleView.setText("我关注的比赛");
		this.titleText = (TextView) this.findViewById(R.id.tv_txltitle);
		this.titleLayout = (LinearLayout) this.findViewById(R.id.title_layout);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.listview_myCollectionNews);
		TextView emptyView = new TextView(this);
		emptyView.setText("无关注记录");
		this.listView.setEmptyView(emptyView);

		this.loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);

		// Listeners are bound before the first request, so the list responds to pulls while page 1
		// loads.
		this.bindListeners();
		this.loadMatches("", true);
	}

	private void bindRefresh() {
		this.listView.setOnRefreshListener(new MatchPullListener(this));
	}

	public void loadMatches(final String action, boolean showLoading) {
		Map params = new DefaultParams();
		params.put("cmd", "get_matchgames_list");
		params.put("PageIndex",
				"loadMore".equals(action) ? (++page) + "" : "1");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		params.put("PageSize", "10");
		params.put("AcType", "1");

		HttpRequester requester = new HttpRequester();
		requester.requestWithActivity(AppConfig.serviceUrl, params, "get",
				this, new MatchLoadCallback(this, action), showLoading);
	}

	public void bindListeners() {
		this.backButton.setOnClickListener(new MatchBackClickListener(this));
		// A list view keeps one refresh listener, so once matches holds data, updateAdapter
		// replaces MatchPullDownListener with MatchPullListener through bindRefresh.
		this.listView.setOnRefreshListener(new MatchPullDownListener(this));

		this.listView.setMode(Mode.BOTH);
		// Reaching the last row calls MatchLoadMoreListener, in addition to the pull from the
		// bottom enabled by Mode.BOTH.
		this.listView.setOnLastItemVisibleListener(new MatchLoadMoreListener(this));
	}

	public void updateAdapter() {
		// Hidden on every call, including the first one from onCreate, before any response has
		// arrived.
		this.loadingBar.setVisibility(View.GONE);

		if (this.matches.size() != 0)
			bindRefresh();

		if (this.adapter == null) {
			this.adapter = new AttentionAdapter(this, this.matches,
					this.attentionListener);
			this.listView.setAdapter(this.adapter);
		} else {
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personalattention_listview);

		this.attentionListener = new MatchAttentionListener(this);

		// listView is null on a fresh instance, so the views are set up once per activity.
		if (this.listView == null)
			this.initViews();
		// This first call runs with matches still empty; it attaches the adapter so the empty view
		// can show until data arrives.
		this.updateAdapter();
	}
}
