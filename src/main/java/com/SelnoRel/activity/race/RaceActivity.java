/*
 * Shows the match-center screen: a two-page ViewPager of race lists with radio tabs and a sliding
 * indicator, opening on page 1 because currentTabIndex starts there. onCreate reads screen
 * metrics, builds views, sets up the pager, binds listeners and creates a ScreeningPopup, in that
 * order, since the indicator is sized from the metrics. The indicator starts centred, and every
 * shift is measured from that centre position. Back pressed twice within a second finishes all
 * activities. onResume re-places the indicator and refreshes the fragment of the current page.
 */
package com.SelnoRel.activity.race;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentTabAdapter;
import com.SelnoRel.race.RaceListFragment;
import com.SelnoRel.race.RaceListFragment2;
import com.SelnoRel.screening.ScreeningPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RaceActivity extends BaseFragmentActivity {

	ViewPager viewPager;
	RadioGroup tabGroup;
	private View titleBar, tabIndicator;
	View titleView3;

	private RadioButton guanzhuTab, raceTab;
	RadioButton infoTab;
	private FragmentTabAdapter pagerAdapter;
	DisplayMetrics screenMetrics;
	/**
	 * currentTabIndex starts at 1, which is the centred indicator position and the page the pager
	 * opens on.
	 */
	int targetTranslateX, translateOffset = 0, currentTabIndex = 1;
	/**
	 * Two-way map: page indexes 0 and 1 give radio ids, and radio ids give back page indexes.
	 */
	HashMap tabIdToIndex = new HashMap<Integer, Object>();
	HashMap fragmentMap = new HashMap<Integer, Fragment>();
	private OnPageChangeListener pageChangeListener = new RacePageListener(this);

	boolean pageChangeEnabled = true;
	TextView titleRightText; 
	private List fragmentList = new ArrayList();
	
	PopupWindow popupWindow;
	/**
	 * Same object as popupWindow, kept under its own ScreeningPopup type.
	 */
	ScreeningPopup dataLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_race);
		screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		initViews();
		setupViewPager();
		bindClickListeners();
		initDataLoader();
	}

	public void initViews() {

		titleBar = findViewById(R.id.title);
		titleView3 = findViewById(R.id.title);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText(getString(R.string.title_match_center));
		titleRightText = (TextView) findViewById(R.id.tv_title_right);

		tabGroup = (RadioGroup) findViewById(R.id.rg_race);
		guanzhuTab = (RadioButton) findViewById(R.id.rb_race_guanzhu);
		raceTab = (RadioButton) findViewById(R.id.rb_race_race);
		infoTab = (RadioButton) findViewById(R.id.rb_race_info);
		// Pre-highlights the race tab to match page 1, the page shown first.
		raceTab.setTextColor(Color.rgb(0, 167, 134));

		viewPager = (ViewPager) findViewById(R.id.vp_race);
		tabIndicator = findViewById(R.id.view_race_line);

		View v = findViewById(R.id.view_race_line_back);
		// One third of the screen width, centred below the radio group, so the resting indicator
		// covers the middle third.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenMetrics.widthPixels / 3, v.getLayoutParams().height);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.rg_race);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tabIndicator.setLayoutParams(layoutParams);
		

	}

	// maps page index to radio button id and radio button id back to page index
	private void initTabMapping() {

		tabIdToIndex.put(0, R.id.rb_race_guanzhu);
		tabIdToIndex.put(R.id.rb_race_guanzhu, 0);
		tabIdToIndex.put(1, R.id.rb_race_race);
		tabIdToIndex.put(R.id.rb_race_race, 1);
	}

	private void initFragmentMap() {

		// Page 0 is RaceListFragment2 with "0", and page 1 is RaceListFragment; the info tab has
		// no page in this map.
		Fragment s1 = new RaceListFragment2("0");
		fragmentMap.put(0, s1);

		Fragment s2 = new RaceListFragment("", true, true);
		fragmentMap.put(1, s2);

	}

	/**
	 * Same formula as a shift from the centre: with 360 px tabs, moving 1→0 gives 360 × (−1) + 0 =
	 * −360, and 0→1 then gives 360 + (−360) = 0. It animates over 100 ms.
	 */
	final void animateTabIndicator(int targetTabIndex) {
		
		targetTranslateX = guanzhuTab.getWidth()
				* (targetTabIndex - currentTabIndex) + translateOffset;
		
		System.out.println(targetTabIndex+"----->"+currentTabIndex);

		Log.d("currentTabIndex1", currentTabIndex + "");

		currentTabIndex = targetTabIndex;

		Log.d("currentTabIndex2", currentTabIndex + "" + "---" + translateOffset + "----->" + targetTranslateX);
		TranslateAnimation animation = new TranslateAnimation(translateOffset,
				targetTranslateX, 0, 0);
		animation.setDuration(100);
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		tabIndicator.startAnimation(animation);
		translateOffset = targetTranslateX;
	}

	/**
	 * Expects a radio-button id; all three tabs are reset to black, and only the matching one is
	 * coloured.
	 */
	public void updateTabColor(int tabIndex) {

		guanzhuTab.setTextColor(Color.BLACK);
		raceTab.setTextColor(Color.BLACK);
		infoTab.setTextColor(Color.BLACK);

		if (guanzhuTab.getId() == tabIndex) {
			guanzhuTab.setTextColor(Color.rgb(0, 167, 134));
		} else if (raceTab.getId() == tabIndex) {
			raceTab.setTextColor(Color.rgb(0, 167, 134));
		} else if (infoTab.getId() == tabIndex) {
			infoTab.setTextColor(Color.rgb(0, 167, 134));
		}
	}

	public void bindClickListeners() {
		
		titleRightText.setOnClickListener(new RaceMenuClickListener(this));
		tabGroup.setOnCheckedChangeListener(new RaceCheckListener(this));
		viewPager.setOnPageChangeListener(pageChangeListener);

	}

	public void setupViewPager() {
		initTabMapping();
		initFragmentMap();
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragmentMap);
		viewPager.setAdapter(pagerAdapter);
		Log.i("info", "设置第一个页面");
		// Opens on page 1.
		viewPager.setCurrentItem(currentTabIndex);
	}
	
	public void initDataLoader(){
		
		RacePickListener listener = new RacePickListener(this);
		// The popup reports picks to RacePickListener; storing it as popupWindow lets onDestroy
		// dismiss it.
		dataLoader = new ScreeningPopup(RaceActivity.this, listener);
		popupWindow = dataLoader;
		
	}

	@Override
	protected void onDestroy() {
		// A popup still showing is dismissed before the activity goes, so its window is not left
		// attached to a finished activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		MyApplication.activityStack.remove(this);
		super.onDestroy();
	}

	/**
	 * Starts at 0, so the first back press always shows the toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean s = false;

		// Repeat count 0 ignores the repeats sent while the key is held down.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {

			// More than 1000 ms since the last stamped press shows the "press again" toast and
			// restamps. A second press within 1000 ms finishes every activity.
			if (System.currentTimeMillis() - lastBackPressTime > 1000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
			     MyApplication.finishAllActivities();
			}

			s = true;

		} else {

			s = super.onKeyDown(keyCode, event);
		}
		return s;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-applies the indicator position with zero duration, from and to width ×
		// (currentTabIndex − 1), e.g. −360 for page 0 with 360 px tabs. Before the first layout
		// the width is 0, so the indicator stays centred.
		if (guanzhuTab != null) {
			TranslateAnimation animation = new TranslateAnimation(
					guanzhuTab.getWidth() * (currentTabIndex - 1),
					guanzhuTab.getWidth() * (currentTabIndex - 1), 0, 0);
			animation.setDuration(0);
			animation.setFillAfter(true);
			animation.setFillBefore(true);
			tabIndicator.startAnimation(animation);
		}

		if (!fragmentMap.isEmpty()) {
			// Fragments must be BaseFragment instances; the page under currentTabIndex reloads its
			// data on every resume.
			BaseFragment f = (BaseFragment) fragmentMap.get(currentTabIndex);
			f.refreshData();
		}

	}

}
