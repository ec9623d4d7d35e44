/*
 * Shows the guess events of one match in a list. After the activity is created it binds its views
 * and sends a get_guessevent_list request for the match's game id. QuizBetListCallback fills
 * betList and calls showList, which builds the adapter on the first reply and only notifies it on
 * later ones. The root view is inflated once and reused when the view is recreated.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.QuizBetsAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuizBetListFragment extends BaseFragment {

	private View rootView;

	private MatchSubprime match;
	TextView emptyText;
	/**
	 * QuizBetListCallback clears and refills this list in place and reads its size to decide on
	 * the empty text.
	 */
	List betList = new ArrayList();
	private ListView listView;
	private QuizBetsAdapter adapter;
	private boolean loaded=false;
	/**
	 * The match supplies the game id sent by loadQuizList, so it must be set before
	 * onActivityCreated runs.
	 */
	public QuizBetListFragment(MatchSubprime match) {
		this.match=match;
	}
	public QuizBetListFragment() {
	}
	
	public void initViews(){
		emptyText=(TextView)rootView.findViewById(R.id.list_quiz_null);
		listView = (ListView) rootView.findViewById(R.id.list_quiz_myquiz);
	}
	
	
	/**
	 * Runs once per onActivityCreated; the reply arrives in QuizBetListCallback, which holds this
	 * fragment for showList and emptyText.
	 */
	public void loadQuizList() {
		Map params = new DefaultParams();
		params.put("cmd", "get_guessevent_list");
		params.put("MatchGamesID", match.getMatchGamesId()+"");
		HttpRequester request = new HttpRequester();
		request.requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), new QuizBetListCallback(this),
				true);
	}
	
	/**
	 * Creates the adapter over betList on the first call only; later calls just tell it that the
	 * list changed.
	 */
	public void showList(){
		if(adapter==null){
			adapter=new QuizBetsAdapter(getActivity(),betList);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadQuizList();
	}
	
	
	// 接收子页面的返回值
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 if(data!=null && data.getExtras()!=null){
			 Bundle b = data.getExtras();
			 b.getBoolean("needrefresh");
		 }
		
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A retained view is detached from its old parent first, so it can be returned and
		// attached again without already having a parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_quiz_quizsbetlist, container,
					false);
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
		match=null;
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
