/*
 * Shows a team's recent matches with two win-rate figures. The first load sends
 * get_mag_team_near_list for the team's A-side id, first page of 10, with the user id if someone
 * is signed in. The reply is handled by a RaceListCallback. Each call of setupAdapter after the
 * first notifies the adapter and recomputes the rates from matchList.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamNearListFragment extends BaseFragment {
	
	PullToRefreshListView listView;

	private View rootView;
	List historyList = new ArrayList();
	List matchList = new ArrayList();
	private RaceListAdapter adapter;
	private TextView winRateText;
	private TextView overallRateText;
	private ListView innerList;
	/**
	 * Created in onActivityCreated just before initViews starts the request.
	 */
	RaceListHandler sorter;
	
	/**
	 * Float counters for the first five matches in matchList (top) and the remaining ones (other),
	 * filled by updateRates.
	 */
	private float topWins=0;
	private float otherWins=0;
	private float topCount=0;
	private float otherCount=0;
	private ProgressBar loadingBar;
	private MatchSubprime team;
	public TeamNearListFragment(MatchSubprime team) {
		this.team=team;
	}
	public TeamNearListFragment() {
	}
	
	private void initViews() {
		listView = (PullToRefreshListView) getView().findViewById(R.id.listview_race);
		listView.setVisibility(View.GONE);
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("暂时没有内容");
		listView.setEmptyView(emptyView);
		loadingBar =(ProgressBar)getView().findViewById(R.id.race_loading);
		winRateText = (TextView) getView().findViewById(R.id.tv_team_rate_recent);
		overallRateText = (TextView) getView().findViewById(R.id.tv_team_rate_all);
		innerList=listView.getRefreshableView();
		// Pull gestures are disabled, so the one request sent from here is the only load this
		// class starts.
		listView.setMode(Mode.DISABLED);
		loadNearTeams("",true);

	}

	/**
	 * A match counts as a win only if its state is 2 and the team's side scored more. The team is
	 * matched by its A id against either side, and matches where it is on neither side still count
	 * in the totals. For example, 3 wins in the first 5 give 60%; with 1 more win in 5 later
	 * matches, the overall rate is 4/10 = 40%.
	 */
	private void updateRates() {
		try {
			for(int i=0;i<matchList.size();i++){
				if(i<5){
					topCount++;
					if(team.getTeamAId()==((MatchSubprime)matchList.get(i)).getTeamAId()){
						if(((MatchSubprime)matchList.get(i)).getTeamAScore()>((MatchSubprime)matchList.get(i)).getTeamBScore()&&((MatchSubprime)matchList.get(i)).getState()==2)
							topWins++;
					}else if(team.getTeamAId()==((MatchSubprime)matchList.get(i)).getTeamBId()){
						if(((MatchSubprime)matchList.get(i)).getTeamAScore()<((MatchSubprime)matchList.get(i)).getTeamBScore()&&((MatchSubprime)matchList.get(i)).getState()==2)
							topWins++;
					}
				}else{
					otherCount++;
					if(team.getTeamAId()==((MatchSubprime)matchList.get(i)).getTeamAId()){
						if(((MatchSubprime)matchList.get(i)).getTeamAScore()>((MatchSubprime)matchList.get(i)).getTeamBScore()&&((MatchSubprime)matchList.get(i)).getState()==2)
							otherWins++;
					}else if(team.getTeamAId()==((MatchSubprime)matchList.get(i)).getTeamBId()){
						if(((MatchSubprime)matchList.get(i)).getTeamAScore()<((MatchSubprime)matchList.get(i)).getTeamBScore()&&((MatchSubprime)matchList.get(i)).getState()==2)
							otherWins++;
					}
				}
			}
			// A zero count is replaced by 1 in the divisor, so an empty list shows 0% instead of
			// dividing by zero. HALF_UP rounds to a whole percent, so 2/3 gives 66.67, which
			// prints as 67%.
			BigDecimal b = new BigDecimal((double)topWins/(topCount==0?1:topCount) * 100).setScale(0, BigDecimal.ROUND_HALF_UP);
			winRateText.setText(b+"%");
			BigDecimal b2 = new BigDecimal(((double)otherWins + topWins)/((otherCount + topCount)==0?1:(otherCount + topCount)) * 100).setScale(0, BigDecimal.ROUND_HALF_UP);
			overallRateText.setText(b2+ "%");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Always asks for page 1 with 10 entries. With no signed-in user, UsersID is sent empty.
	 * display is passed on to the requester.
	 */
	public void loadNearTeams(String mode, boolean display) {
		Map params = new DefaultParams();
		params.put("cmd", "get_mag_team_near_list");
		params.put("UsersID", MyApplication.userInfo==null?"":(MyApplication.userInfo.getUserId()+""));
		params.put("TeamID", team.getTeamAId()+"");
		params.put("PageIndex", "1");
		params.put("PageSize", "10");
		HttpRequester request = new HttpRequester();
		request.requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), new RaceListCallback(this),display);
	}

	/**
	 * The first call only builds the adapter; rates are recomputed only on later calls, after the
	 * adapter is notified.
	 */
	public void setupAdapter() {
		if (adapter == null) {
			adapter = new RaceListAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
			updateRates();
		}
	}
	
	public void showList(){
		listView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView is null on first creation and after onDestroy, so the sorter and views are set
		// up, and the request sent, only then.
		if (listView == null) {
			sorter=new RaceListHandler(this);
			initViews();
		}
		setupAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A retained view is detached from its old parent before it is returned again.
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
		try{
			listView = null;
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
