package com.SelnoRel.activity.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentStateTabAdapter;
import com.SelnoRel.quiz.EvenQuizFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * My event quizzes in two tabs, open (state 1) and settled (state 2), in a ViewPager.
 */
public class MyEvenQuizActivity extends BaseFragmentActivity {
	ImageView backButton;
	RadioGroup tabGroup;
	ViewPager viewPager;
	private RadioButton ongoingTab;
	private RadioButton finishedTab;
	/** Page position to tab id and tab id to page position, in one map (ids are never 0 or 1). */
	Map<Integer, Integer> pageIds = new HashMap<Integer, Integer>();
	/**
	 * Keyed by page position, 0 and 1. Values are cast to BaseFragment when read, so every value
	 * must extend it.
	 */
	HashMap fragments = new HashMap();
	/** Off while a swipe checks the tab, so the tab listener does not move the pager back. */
	boolean listening = true;

	/** Greys both tabs, then whitens the checked one. */
	public void setTabStyle(int checkedId) {
		ongoingTab.setTextColor(Color.GRAY);
		finishedTab.setTextColor(Color.GRAY);
		if (ongoingTab.getId() == checkedId) {
			ongoingTab.setTextColor(Color.WHITE);
		} else if (finishedTab.getId() == checkedId) {
			finishedTab.setTextColor(Color.WHITE);
		}
	}

	/** The page shown is told so (it reloads if a change was flagged meanwhile). */
	public void onPageChanged(int position) {
		((BaseFragment) fragments.get(position)).refreshData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_myevenquiz);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("我的赛事竞猜");
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		tabGroup = (RadioGroup) findViewById(R.id.rg_myevenquiz);
		ongoingTab = (RadioButton) findViewById(R.id.rb_myevenquiz_ongoing);
		finishedTab = (RadioButton) findViewById(R.id.rb_myevenquiz_finished);
		viewPager = (ViewPager) findViewById(R.id.vp_myevenquiz);
		// For example, pageIds.get(1) gives the finished tab's id, and pageIds.get(that id) gives
		// 1.
		pageIds.put(0, R.id.rb_myevenquiz_ongoing);
		pageIds.put(R.id.rb_myevenquiz_ongoing, 0);
		pageIds.put(1, R.id.rb_myevenquiz_finished);
		pageIds.put(R.id.rb_myevenquiz_finished, 1);
		// Position 0 holds state 1 and position 1 holds state 2. Keep pageIds in the same order.
		fragments.put(0, new EvenQuizFragment(1));
		fragments.put(1, new EvenQuizFragment(2));
		backButton.setOnClickListener(new MyEvenQuizBackListener(this));
		tabGroup.setOnCheckedChangeListener(new MyEvenQuizCheckedChangeListener(this));
		viewPager.setOnPageChangeListener(new MyEvenQuizPageChangeListener(this));
		viewPager.setAdapter(new FragmentStateTabAdapter(getSupportFragmentManager(), fragments));
	}
}
