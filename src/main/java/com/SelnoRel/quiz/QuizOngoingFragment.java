/*
 * Lists the user's quizzes that are still in play. loadQuizzes sends the request with a
 * ListLoadCallback. refreshAdapter builds the QuizListAdapter2 around items once and after that
 * only notifies it. OngoingReloadHandler, registered under the "quiz" key, sets pendingRefresh,
 * and refreshData turns that into a single reload. Pull, scroll and row-click listeners are
 * attached in onActivityCreated before the first load, and onActivityResult copies a returned
 * attention count onto selectedQuiz.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.QuizListAdapter2;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.QuizItem;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuizOngoingFragment extends BaseFragment {
	/**
	 * The adapter holds this same list, so code that changes it has to call refreshAdapter to
	 * redraw.
	 */
	List items = new ArrayList();
	PullToRefreshListView listView;
	ProgressBar loadingBar;
	private RelativeLayout parentLayout;
	LinearLayout titleLayout;
	TextView floatTitle;
	int lastFirstVisible = -1;
	QuizItem selectedQuiz;
	private Handler handler = new OngoingReloadHandler(this);
	private HttpRequester httpClient;
	private BaseAdapter adapter;

	public QuizOngoingFragment() {
	}

	/**
	 * Uses httpClient, which only exists after onActivityCreated. With no user signed in, usersId
	 * is sent empty.
	 */
	public void loadQuizzes(String action, boolean withNotice) {
		Map params = new DefaultParams();
		params.put("cmd", "get_mag_guess_my");
		params.put("usersId", MyApplication.userInfo == null ? ""
				: MyApplication.userInfo.getUserId()+"");
		httpClient.requestWithActivity(AppConfig.serviceUrl, params, "get",
				getActivity(), new ListLoadCallback(this,action), withNotice);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// The flag is cleared after the call so that one reload message doesn't cause a reload on
		// every later refreshData.
		if(pendingRefresh){
			loadQuizzes("", true);
			pendingRefresh = false;
		}
	}

	public void refreshAdapter() {
		if (adapter == null) {
			// The empty view is set together with the adapter, only on the first call.
			TextView emptyView = new TextView(getActivity());
			emptyView.setText("列表为空");
			listView.setEmptyView(emptyView);
			adapter = new QuizListAdapter2(items, getActivity(),
					this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public QuizOngoingFragment(String a) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		HandlerRegistry.getInstance().addHandler(handler, "quiz");
		httpClient = new HttpRequester();

		parentLayout = (RelativeLayout) getView().findViewById(
				R.id.layout_quiz_parent);
		// The parent layout's padding is cleared in code when the view starts.
		parentLayout.setPadding(0, 0, 0, 0);
		titleLayout = (LinearLayout) getView().findViewById(R.id.title_layout);
		floatTitle = (TextView) getView().findViewById(
				R.id.tv_quiz_myquiz_float_title);
		loadingBar = (ProgressBar) getView().findViewById(R.id.pb_loading);
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.xlv_info_headlines);
		listView.setOnRefreshListener(new ListPullListener(this));
		listView.setOnScrollListener(new ScrollDateHeaderListener(this));
		listView.setOnItemClickListener(new RaceDetailClickListener(this));

		loadQuizzes("", true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 9 that comes back with extras is handled. A missing count becomes 0,
		// and nothing changes when selectedQuiz is null.
		if (requestCode == 9 && data != null && data.getExtras() != null) {
			if(selectedQuiz != null){
				selectedQuiz.setAttentionCount(data.getExtras().getInt("payAttectionCount",0));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_quiz_ongoing, container,
				false);
	}
}
