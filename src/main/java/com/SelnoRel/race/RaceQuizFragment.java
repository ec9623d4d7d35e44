/*
 * Hosts two child fragment pages, TeamNearListFragment and TeamRaceListFragment, both built from
 * one MatchSubprime. It shows them in a ViewPager with a two-button RadioGroup as tabs. tabIdMap
 * translates between page indexes and radio button ids in both directions, so
 * QuizPageChangeListener and the tab check listener can each drive the other side. selectionSync
 * marks swipe-driven checks. onActivityCreated must run findViews before setupPager, because
 * setupPager and setListeners use the looked-up views.
 */
package com.SelnoRel.race;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentTabAdapter;
import com.SelnoRel.model.MatchSubprime;

import java.util.HashMap;

public class RaceQuizFragment extends BaseFragment {
	
	private View						rootView;						
	RadioGroup						tabGroup;	
	private RadioButton				buttonJia;
	private RadioButton				buttonYi;
	ViewPager						viewPager;	
	
	/**
	 * indicatorOffset and lastOffset are pixel positions of the tab indicator, computed from the
	 * tab width.
	 */
	int 							indicatorOffset;
	int								lastOffset					= 0;
	int								currentTab					= 0;
	
	/**
	 * tabIdMap mixes two kinds of key in one map: the page indexes 0 and 1, and the two radio
	 * button resource ids.
	 */
	HashMap							tabIdMap					= new HashMap();
	/**
	 * Page index to child fragment, filled by initPages and handed to FragmentTabAdapter.
	 */
	HashMap							pageFragments			= new HashMap();
	private FragmentTabAdapter						pagerAdapter;	
	private OnPageChangeListener		pageListener		= new QuizPageChangeListener(this);
	
	boolean							selectionSync				= true;


	private MatchSubprime quiz;
	
	public RaceQuizFragment()
	{
	}
	
	public RaceQuizFragment(MatchSubprime quiz){
		this.quiz = quiz;
	}	

	/**
	 * The offset moves by one tab width per page of distance. For example, with a width of 200,
	 * lastOffset 0 and currentTab 0, selecting page 1 gives 200; going back to page 0 then gives
	 * 200 + 200 × (0 − 1) = 0.
	 */
	final void moveIndicator(int position)
	{	
		int width = buttonYi.getWidth();		
		indicatorOffset = lastOffset + width * (position - currentTab);
		
		Log.d("currentTabIndex1", currentTab+"");
		currentTab = position;
		Log.d("currentTabIndex2", currentTab+"");

		TranslateAnimation animation = new TranslateAnimation(lastOffset, indicatorOffset, 0, 0);
		animation.setDuration(100);
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		
		// The new offset becomes the starting point for the next move.
		lastOffset = indicatorOffset;		
	}	

	// maps page index to radio button id and back
	private void mapTabIds()
	{
		tabIdMap.put(0, R.id.rb_race_quiz_jia);
		tabIdMap.put(R.id.rb_race_quiz_jia, 0);		
		tabIdMap.put(1, R.id.rb_race_quiz_yi);
		tabIdMap.put(R.id.rb_race_quiz_yi, 1);		
	}
	
	private void initPages()
	{		
		// Both pages receive the same quiz object given to the fragment's constructor.
		pageFragments.put(0, new TeamNearListFragment(this.quiz));
		pageFragments.put(1, new TeamRaceListFragment(this.quiz));
	}	
	
	/**
	 * Both buttons are reset to dark gray (#333333) before the checked one is set to white, so
	 * exactly one tab is highlighted when the id matches a button. An unknown id leaves both gray.
	 */
	public void updateTabColors(int checkedRadioButtonId)
	{				
		buttonJia.setTextColor(Color.parseColor("#333333"));
		buttonYi.setTextColor(Color.parseColor("#333333"));
		
		if(buttonJia.getId() == checkedRadioButtonId)
		{
			buttonJia.setTextColor(Color.parseColor("#ffffff"));
		}else if(buttonYi.getId() == checkedRadioButtonId){
			buttonYi.setTextColor(Color.parseColor("#ffffff"));
		}		
	}
	
	public void findViews()
	{
		tabGroup = (RadioGroup)getView().findViewById(R.id.rg_race_quiz);
		buttonJia = (RadioButton)getView().findViewById(R.id.rb_race_quiz_jia);		
		buttonYi = (RadioButton)getView().findViewById(R.id.rb_race_quiz_yi);
		viewPager = (ViewPager)getView().findViewById(R.id.vp_race_quiz);
	}	
	
	public void setListeners()
	{
		tabGroup.setOnCheckedChangeListener(new QuizTabCheckListener(this));
		viewPager.setOnPageChangeListener(pageListener);
	}	

	public void setupPager()
	{
		// The maps must be filled before the adapter is created from pageFragments, and before any
		// page change looks up tabIdMap.
		mapTabIds();
		initPages();
		// The child fragment manager keeps the pages nested inside this fragment.
		pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), pageFragments);
		viewPager.setAdapter(pagerAdapter);	
		Log.i("info","设置第一个页面");
		// Opens the pager on currentTab, which is 0 for a new fragment.
		viewPager.setCurrentItem(currentTab);
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views come from getView(), which exists only after onCreateView.
		findViews();
		setupPager();
		setListeners();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		// The root view is reused across recreations and detached from its old parent before being
		// returned.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.fragment_race_quiz, container, false);
		}else{			
			if (rootView.getParent() != null) {
				((ViewGroup)rootView.getParent()).removeAllViews();
	        }
		}		
		return rootView;
	}
	
	public void onDestroy()
	{
		super.onDestroy();			
		// The pager and its adapter are released here. They are rebuilt from onActivityCreated.
		viewPager = null;		
		pagerAdapter = null;
	}		
}
