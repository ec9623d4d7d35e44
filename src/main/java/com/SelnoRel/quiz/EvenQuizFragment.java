/*
 * Shows the signed-in user's guess records as a pull-to-refresh list with a summary line of bet
 * count, points staked and points won. onActivityCreated registers refreshHandler under "quiz",
 * builds the requester, binds views and listeners, then forces a first-page load. loadData sends
 * the request, and EvenLoadCallback fills items, moves pageNumber and calls updateSummary, so
 * items and pageNumber are state shared with that callback. A refresh message only sets
 * pendingRefresh; refreshData performs the reload later.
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
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.BetStatistic;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  开奖记录Fragment
 */
public class EvenQuizFragment extends BaseFragment {
	private RelativeLayout releaseLayout;
	private HttpRequester requester;
	PullToRefreshListView listView;
	private QuizListAdapter adapter;
	/**
	 * Sent as the State request parameter; 0 unless the one-argument constructor sets it.
	 */
	int stateFilter = 0;
	TextView alreadyOpenTitle;
	LinearLayout titleLayout;
	int lastFirstVisible = -1;
	/**
	 * Filled by EvenLoadCallback; updateSummary casts each entry to BetStatistic.
	 */
	List items = new ArrayList<>();
	/**
	 * Last page that loaded; "loadMore" asks for pageNumber + 1 and EvenLoadCallback advances it.
	 */
	int pageNumber = 1;
    // 总共投注场次
    private int totalBets;
    // 总共花费的积分
    private int totalPoints;
    // 总共收益的积分
    private int totalIncome;
    private TextView summaryText;
    private Handler refreshHandler = new EvenRefreshHandler(this);

	public EvenQuizFragment() {

	}
	
	public EvenQuizFragment(int stateFilter) {
		this.stateFilter = stateFilter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_quiz_even, container, false);
		return v;
	}
	
	/**
	 * Queries get_myguessevent. pageIndex is pageNumber + 1 for "loadMore" and "1" otherwise, so
	 * with pageNumber 3 a load-more asks for page 4. With no signed-in user, openid and UsersId
	 * are sent as empty strings; isForce is passed to the requester unchanged.
	 */
	public void loadData(String mode, boolean isForce) {
		Map params = new DefaultParams();
		params.put("cmd", "get_myguessevent");
		params.put("openid",(MyApplication.userInfo == null ? "" : MyApplication.userInfo.getOpenId()));
		params.put("pageIndex", "loadMore".equals(mode) ? String.valueOf(pageNumber + 1) : "1");
		params.put("UsersId", MyApplication.userInfo == null ? "" : String.valueOf(MyApplication.userInfo.getUserId()));
		params.put("State",stateFilter + "");
		requester.requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), new EvenLoadCallback(this, mode), isForce);
	}
	
	 @Override  
    public void refreshData() {  
         
         super.refreshData();  
         // Reloads page 1 once per pending flag, then clears it so later calls do nothing until
         // the next refresh message.
         if(pendingRefresh){
        	 loadData("", true);
        	 pendingRefresh = false;
         } 
    } 

	/**
	 * Needs the view from onCreateView, and bindListeners must come after listView is found.
	 */
	public void initViews(){	
		titleLayout = (LinearLayout) getView().findViewById(R.id.title_layout);
		releaseLayout = (RelativeLayout) getView().findViewById(R.id.layout_quiz_release);
		summaryText  = (TextView) getView().findViewById(R.id.tv_quiz_info);
		alreadyOpenTitle = (TextView) getView().findViewById(R.id.tv_quiz_myquiz_alreadyOpen_float_title);
		listView = (PullToRefreshListView) getView().findViewById(R.id.listview_info_myquiz_alreadyOpen);

		bindListeners();

	}

	public void bindListeners(){
		listView.setOnRefreshListener(new QuizRefreshListener2(this));
		listView.setOnScrollListener(new QuizScrollListener2(this));

	}
    
    /**
     * Totals are rebuilt from zero on every call. The adapter and its empty view are created on
     * the first call only; later calls just notify. Example: two records staking 10 and 20 points
     * with profits 15 and 0 show 2 bets, 30 points, 15 income.
     */
    public void updateSummary() {
    	totalBets = 0;
    	totalPoints = 0;
    	totalIncome = 0;
    	if (adapter == null) {
    		TextView emptyView = new TextView(getActivity());
    		emptyView.setText("列表为空");
    		listView.setEmptyView(emptyView);
    		adapter = new QuizListAdapter(this);
    		listView.setAdapter(adapter); 
    	} else {
    		adapter.notifyDataSetChanged();
    	}

		if(!items.isEmpty()){
			totalBets = items.size();
			for(int i = 0;i < items.size();i++){
				totalPoints += ((BetStatistic)items.get(i)).getBetPoints();
				totalIncome += ((BetStatistic)items.get(i)).getProfitPoints();
			}
			releaseLayout.setVisibility(View.VISIBLE);
			summaryText.setText("共计投注" + totalBets + "场，总投注" + totalPoints + "积分，收益"+ totalIncome + "积分");
		} else {
			// releaseLayout keeps whatever visibility it already had.
			summaryText.setText("没有开奖记录");
		}
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered under "quiz" so notifications for that key reach refreshHandler.
		HandlerRegistry.getInstance().addHandler(refreshHandler, "quiz");
		requester = new HttpRequester();
		// requester must exist before loadData runs, and the views must be bound before the
		// callback touches listView.
		initViews();		
		loadData("", true);
	}


}
