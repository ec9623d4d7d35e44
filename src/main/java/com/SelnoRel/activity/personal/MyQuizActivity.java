/*
 * Shows the user's quiz entries in two pages, ongoing and finished, in a ViewPager switched by a
 * two-button RadioGroup. onCreate finds the views, binds the listeners and then runs setupPager,
 * which fills tabIds and fragments before building the pager adapter over them.
 * QuizTabCheckListener and QuizPageChangeListener react to tab and page changes. updateTabColor
 * marks the checked tab white, and moveIndicator tracks the indicator's x offset in startX and
 * currentIndex.
 */
package com.SelnoRel.activity.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentStateTabAdapter;
import com.SelnoRel.quiz.QuizFinishedFragment;
import com.SelnoRel.quiz.QuizOngoingFragment;

import java.util.HashMap;

public class MyQuizActivity extends BaseFragmentActivity {
	ImageView backButton;
	RadioGroup tabGroup;
	ViewPager viewPager;
	private FragmentStateTabAdapter pagerAdapter;
	int startX = 0;
	int targetX; // 指示器动画在X轴方向的结束值
	private RadioButton onLoadingTab; // 进行中比赛
	private RadioButton mineTab; // 预测结束比赛

	int currentIndex = 0;
	/**
	 * One map in both directions: page index 0 or 1 to a radio button id, and radio button id back
	 * to its index. Android resource ids are large values, so they do not collide with the keys 0
	 * and 1.
	 */
	HashMap tabIds = new HashMap();
	/**
	 * Page index to fragment, handed to FragmentStateTabAdapter as its pages.
	 */
	HashMap fragments = new HashMap();
	/**
	 * Created while the activity is constructed, so it is ready when bindListeners attaches it to
	 * the pager.
	 */
	private OnPageChangeListener pageListener = new QuizPageChangeListener(
			this);
	boolean initialized = true;

	/**
	 * The step is the first tab's width, and the target is startX plus width times (position minus
	 * currentIndex). With width 200, startX 0 and currentIndex 0, position 1 gives 200; moving
	 * back to 0 gives 200 + 200 × (−1) = 0. Before layout the width is 0, so no offset builds up.
	 */
	final void moveIndicator(int position) {
		int distance = onLoadingTab.getWidth();
		targetX = startX + distance * (position - currentIndex);
		Log.d("currentTabIndex1", currentIndex + "");
		currentIndex = position;
		Log.d("currentTabIndex2", currentIndex + "");
		TranslateAnimation animation = new TranslateAnimation(startX, targetX,
				0, 0);
		animation.setDuration(100);
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		// Saving the target as the next start keeps the offset cumulative across moves.
		startX = targetX;
	}

	private void bindTabIds() {
		tabIds.put(0, R.id.rb_quiz_myquiz_onloading);
		tabIds.put(R.id.rb_quiz_myquiz_onloading, 0);
		tabIds.put(1, R.id.rb_quiz_myquiz_mine);
		tabIds.put(R.id.rb_quiz_myquiz_mine, 1);
	}

	private void createFragments() {
		fragments.put(0, new QuizOngoingFragment("1"));
		fragments.put(1, new QuizFinishedFragment("2"));
	}

	public void findViews() {
		backButton = (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		titleView = (TextView) this.findViewById(R.id.tv_title_selnorel);
		titleView.setText("我的竞猜");
		tabGroup = (RadioGroup) this.findViewById(R.id.rg_quiz_myquiz);
		onLoadingTab = (RadioButton) this.findViewById(R.id.rb_quiz_myquiz_onloading);
		mineTab = (RadioButton) this.findViewById(R.id.rb_quiz_myquiz_mine);
		// Only the first tab is whitened here, matching currentIndex 0, which setupPager shows
		// first.
		onLoadingTab.setTextColor(Color.WHITE); // 默认进行中比赛颜色
		viewPager = (ViewPager) this.findViewById(R.id.vp_quiz_myquiz);
	}

	/**
	 * Both tabs are first reset to gray, then the one whose id matches is whitened; an id matching
	 * neither leaves both gray.
	 */
	public void updateTabColor(int checkedId) {
		onLoadingTab.setTextColor(Color.GRAY);
		mineTab.setTextColor(Color.GRAY);
		if (onLoadingTab.getId() == checkedId) {
			onLoadingTab.setTextColor(Color.WHITE);
		} else if (mineTab.getId() == checkedId) {
			mineTab.setTextColor(Color.WHITE);
		}
	}

	public void bindListeners() {
		backButton.setOnClickListener(new QuizBackClickListener(this));
		tabGroup.setOnCheckedChangeListener(new QuizTabCheckListener(this));
		viewPager.setOnPageChangeListener(pageListener);
	}

	public void setupPager() {
		// tabIds and fragments must be filled before the adapter is created, since the adapter
		// receives the fragments map.
		bindTabIds();
		createFragments();
		pagerAdapter = new FragmentStateTabAdapter(this.getSupportFragmentManager(), fragments);

		this.viewPager.setAdapter(pagerAdapter);
		Log.i("info", "设置第一个页面");

		// currentIndex is still 0 at this point, so the ongoing page opens first.
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_myquiz);

		this.findViews();
		this.bindListeners();
		this.setupPager();
	}
}
