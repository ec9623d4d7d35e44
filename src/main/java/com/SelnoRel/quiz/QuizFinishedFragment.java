/*
 * Lists the user's settled quiz bets with a totals line above them. loadRecords sends the request,
 * and QuizRecordsCallback fills recordList and calls updateSummary. updateSummary builds or
 * notifies QuizRecordAdapter and works out the totals again. QuizScrollListener keeps a floating
 * date title in step with the list, and QuizRefreshListener sends pulls back to loadRecords.
 * VisibilityHandler, registered under the "quiz" key, only sets pendingRefresh, which refreshData
 * then acts on.
 */
package com.SelnoRel.quiz;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.GuessRecord;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuizFinishedFragment extends BaseFragment {
	PullToRefreshListView listView;
	private RelativeLayout releaseLayout;
	private TextView summaryText;
	TextView floatTitle;
	LinearLayout floatTitleLayout;
	private QuizRecordAdapter adapter;
	private HttpRequester httpClient;
	private int betCount;
	private int totalBet, totalProfit;
	/**
	 * First visible position that QuizScrollListener saw. Starting at -1 means the first scroll
	 * position other than 0 always counts as a change.
	 */
	int lastFirstVisible = -1;
	private List records = new ArrayList();
	/**
	 * QuizRecordsCallback writes it, and QuizRecordAdapter and QuizScrollListener read it. Row and
	 * title code index into it by position.
	 */
	List recordList = new ArrayList();
	private int unusedCount = -1;
	private Handler handler = new VisibilityHandler(this);

	public QuizFinishedFragment() {
	}

	/**
	 * httpClient is only created in onActivityCreated, so this must not run before then. The
	 * action is not sent to the server; it only tells the callback whether to clear the list.
	 */
	public void loadRecords(String action, boolean withNotice) {
		Map params = new DefaultParams();
		params.put("cmd", "get_mag_guess_myresult");
		params.put("usersId", MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId()+"");

		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get",
				getActivity(), new QuizRecordsCallback(this,action), withNotice);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// pendingRefresh is set by VisibilityHandler; the reload is put off until the fragment is
		// shown and then happens only once.
		if(pendingRefresh){
			loadRecords("", true);
			pendingRefresh = false;
		}
	}

	public QuizFinishedFragment(String a) {

	}

	public void initViews() {
		floatTitleLayout = (LinearLayout) getView().findViewById(
				R.id.title_layout);
		releaseLayout = (RelativeLayout) getView().findViewById(
				R.id.layout_quiz_release);
		summaryText = (TextView) getView().findViewById(R.id.tv_quiz_info);
		floatTitle = (TextView) getView().findViewById(
				R.id.tv_quiz_myquiz_alreadyOpen_float_title);
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.listview_info_myquiz_alreadyOpen);
		bindListeners();
	}

	public void bindListeners() {
		listView.setOnRefreshListener(new QuizRefreshListener(this));
		listView.setOnScrollListener(new QuizScrollListener(this));
	}

	/**
	 * The counters are set to zero first so that repeated calls don't add up across loads.
	 * Example: two records with bets of 100 and 50 and profits of 250 and 0 give 2 bets, 150
	 * points bet and 250 profit.
	 */
	public void updateSummary() {
		this.betCount = 0;
		this.totalBet = 0;
		this.totalProfit = 0;

		if (adapter == null) {
			TextView emptyView = new TextView(getActivity());
			emptyView.setText("列表为空");
			listView.setEmptyView(emptyView);
			adapter = new QuizRecordAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		if (!recordList.isEmpty()) {
			betCount = recordList.size();
			for (int i = 0; i < recordList.size(); i++) {
				totalBet += ((GuessRecord) recordList.get(i)).getBetPoints();
				totalProfit += ((GuessRecord) recordList.get(i)).getProfit();
			}

			// releaseLayout is only made visible here. With an empty list, only the summary text
			// changes.
			releaseLayout.setVisibility(View.VISIBLE);
			summaryText.setText("共计投注" + betCount + "场，总投注" + totalBet + "积分，收益"
					+ totalProfit + "积分");
			//Profit将所有盈利加在一起
		} else {
			summaryText.setText("没有开奖记录");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Registered under the same "quiz" key as QuizOngoingFragment's handler.
		HandlerRegistry.getInstance().addHandler(handler, "quiz");
		httpClient = new HttpRequester();
		// initViews must run before loadRecords, because the callback uses listView and the
		// summary views.
		initViews();
		loadRecords("", true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_quiz_myquiz_alreadyopen,
				container, false);
	}
}
