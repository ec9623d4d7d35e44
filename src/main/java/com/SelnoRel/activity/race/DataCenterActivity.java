/*
 * Shows the data centre: a horizontally scrolling menu of match categories above three tabs for
 * schedule, scoreboard and KDA in a ViewPager. onCreate measures the screen, binds views, fills
 * tabIdMap, requests get_match_list through DataCenterCallback and wires listeners. setupPager
 * creates the three fragments for a chosen Match and attaches them, and buildMenu draws one
 * TextView per Match in menuItems. changeMenu moves the green text and the sliding underline to a
 * clicked item and scrolls it toward the centre of the screen. menuPaddingH on each side gives the
 * 70 px that every width calculation adds to the measured text.
 */
package com.SelnoRel.activity.race;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentTabAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Match;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.race.KdaBoardFragment;
import com.SelnoRel.race.MatchListFragment;
import com.SelnoRel.race.RaceScoreboardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCenterActivity extends BaseFragmentActivity {
	// 返回键
	ImageView backButton;
	// 标签
	RadioGroup tabGroup;
	// 积分榜选项卡
	private RadioButton scoreTab;
	// KDA选项卡
	private RadioButton kdaTab;
	// 赛程单选项卡
	private RadioButton scheduleTab;
	// 选项卡适配器
	private FragmentTabAdapter pagerAdapter;
	// 比赛项目菜单条
	private RelativeLayout menuContainer;
	// 选中菜单
	private TextView selectedMenuView;
	// 选中标记
	TextView indicatorView;
	// 显示区域水平滚轮
	private HorizontalScrollView menuScroll;
	// 屏幕显示界面的类
	private DisplayMetrics displayMetrics;
	// 菜单字体大小
	private int menuTextSize = 15;
	// 菜单左右的间距
	private int menuPaddingH = 35;
	// 菜单上下的间距
	private int titlePadding = 10;
	// 菜单右边距
	private int tvRightPadding = 8;
	// 线的高度
	private int indicatorHeight = 6;
	// ViewPager
	ViewPager viewPager;
	// listItems
	List menuItems = new ArrayList();
	// 当前Tab索引
	int currentTabIndex = 0;
	// IdMap
	HashMap tabIdMap = new HashMap();
	// FragmentMap
	HashMap fragmentMap = new HashMap();
	// 当前Fragment
	BaseFragment currentFragment;
	// 切换pager监听器
	private ViewPager.OnPageChangeListener pageChangeListener = new DataCenterPageListener(this);
	// 判断是否第一次进入页面
	boolean firstLoad = true;

	/**
	 * 创建fragment
	 * */
	private void createFragments(Match item) {
		// Same order as tabIdMap: 0 schedule, 1 scoreboard, 2 KDA.
		fragmentMap.put(0, new MatchListFragment(item));
		// Both built from the same Match, so the scoreboard and KDA tabs show the same category as
		// the schedule tab.
		fragmentMap.put(1, new RaceScoreboardFragment(item));
		fragmentMap.put(2, new KdaBoardFragment(item));

		// 设置当前Fragment为第一个Fragment
		currentFragment = (BaseFragment) fragmentMap.get(0);
	}

	/**
	 * 初始化tabId
	 * */
	private void initTabIds() {
		// Index keys 0 to 2 cannot collide with resource ids, so one map serves both directions.
		tabIdMap.put(0, R.id.rb_race_dataCenter_Schedule);
		tabIdMap.put(R.id.rb_race_dataCenter_Schedule, 0);
		tabIdMap.put(1, R.id.rb_race_dataCenter_score);
		tabIdMap.put(R.id.rb_race_dataCenter_score, 1);
		tabIdMap.put(2, R.id.rb_race_dataCenter_KDA);
		tabIdMap.put(R.id.rb_race_dataCenter_KDA, 2);
	}

	/**
	 * 控件初始化
	 * */
	public void initViews() {
		// 菜单布局
		menuContainer = (RelativeLayout) findViewById(R.id.rl_menu_raceDataCenter);
		// 水平滚动视图
		menuScroll = (HorizontalScrollView) findViewById(R.id.hsv_menu_raceDataCenter);
		// 返回键
		backButton = (ImageView) findViewById(R.id.img_datacenter_img_back);
		// 标签
		tabGroup = (RadioGroup) findViewById(R.id.rg_race_dataCenter);
		// 积分榜选项卡
		scoreTab = (RadioButton) findViewById(R.id.rb_race_dataCenter_score);
		// KDA选项卡
		kdaTab = (RadioButton) findViewById(R.id.rb_race_dataCenter_KDA);
		// 赛程单选项卡
		scheduleTab = (RadioButton) findViewById(R.id.rb_race_dataCenter_Schedule);
		// 默认选中赛程单选项卡
		scheduleTab.setTextColor(Color.WHITE);
		// ViewPager
		viewPager = (ViewPager) findViewById(R.id.vp_race_dataCenter);
	}

	/**
	 * 选项卡字体高亮
	 * */
	public void highlightTab(int id) {
		// 设置Tab字体颜色为灰色
		scheduleTab.setTextColor(Color.GRAY);
		// All tabs are greyed first, so only the matching tab ends up white; an unknown id leaves
		// all three grey.
		scoreTab.setTextColor(Color.GRAY);
		kdaTab.setTextColor(Color.GRAY);
		// 设置当前选中为白色
		if (scheduleTab.getId() == id) {
			scheduleTab.setTextColor(Color.WHITE);
		} else if (scoreTab.getId() == id) {
			scoreTab.setTextColor(Color.WHITE);
		} else if (kdaTab.getId() == id) {
			kdaTab.setTextColor(Color.WHITE);
		}
	}

	/**
	 * 初始化ViewPager适配器
	 * */
	public void setupPager(Match item) {
		// 创建fragment
		createFragments(item);
		// 初始化ViewPager适配器
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragmentMap);
		// createFragments runs first, because the adapter is built from fragmentMap.
		viewPager.setAdapter(pagerAdapter);
		Log.i("info", "设置第一个页面");
		// currentTabIndex is 0 at first, so the schedule page opens, matching the tab that
		// initViews made white.
		viewPager.setCurrentItem(currentTabIndex);

	}

	/**
	 * 创建菜单
	 * */
	public void buildMenu() {
		// 删除所有菜单
		this.menuContainer.removeAllViews();
		// 获取资源
		Resources resources = this.getResources();
		// 读取dimen配置的上下边距
		titlePadding = (int) resources
				.getDimension(R.dimen.information_title_title);
		// 设置线条高度
		indicatorHeight = (int) resources
				.getDimension(R.dimen.information_title_title_back_line_height);
		// 菜单宽度
		int tmpWidth = 0;
		// menuItems must be non-empty. Otherwise selectedMenuView keeps its earlier value, null on
		// the first build, and measuring its text after the loop throws.
		for (int i = 0; i < menuItems.size(); i++) {
			TextView textView = new TextView(this);

			textView.setText(((Match) menuItems.get(i)).getName());
			textView.setTextColor(Color.BLACK);
			textView.setTag(menuItems.get(i));
			textView.setTextSize(menuTextSize);
			// Ids start at 1 because RelativeLayout treats a rule value of 0 as no rule, so a
			// RIGHT_OF pointing at id 0 would be dropped.
			textView.setId(1 + i);
			textView.setPadding(menuPaddingH, titlePadding, menuPaddingH,
					titlePadding);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			int textWidth = (int) textView.getPaint().measureText(
					textView.getText().toString());
			// Text width plus both 35 px paddings. Items of 90 and 120 px text give a total of 160
			// + 190 = 350 for the grey line.
			tmpWidth += textWidth + 70;
			if (i != 0) {
				// getChildAt(i - 1) is the previous menu item, because removeAllViews cleared the
				// container and only menu items have been added so far.
				layoutParams.addRule(RelativeLayout.RIGHT_OF,
						menuContainer.getChildAt(i - 1).getId());
			} else {
				selectedMenuView = textView;
				selectedMenuView.setTextColor(Color.rgb(0, 167, 134));
				// -1 is RelativeLayout.TRUE; the first item sits at the left edge and starts out
				// selected.
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

			}
			// 设置点及监听事件
			textView.setOnClickListener(new DataCenterClickListener(this));
			textView.setLayoutParams(layoutParams);
			menuContainer.addView(textView);
		}
		// 计算选中菜单的长度
		int tmpSelectedWidth = (int) selectedMenuView.getPaint().measureText(
				selectedMenuView.getText().toString());

		// 创建选中标记(矩形)
		this.indicatorView = new TextView(this);
		indicatorView.setBackgroundResource(R.drawable.bg_title_repeat);
		indicatorView.setPadding(titlePadding, 0, titlePadding, 0);

		// Same width as a menu item: text width plus 2 * 35 px padding.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				tmpSelectedWidth + 2 * menuPaddingH, indicatorHeight);
		params.addRule(RelativeLayout.BELOW, selectedMenuView.getId());
		indicatorView.setLayoutParams(params);

		// 创建菜单下的灰线
		TextView line = new TextView(this);
		line.setBackgroundColor(Color.rgb(215, 215, 215));
		// The line is added before the indicator, so the indicator draws on top of it where they
		// overlap.
		menuContainer.addView(line);
		menuContainer.addView(indicatorView);
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				tmpWidth, indicatorHeight);
		lineParams.addRule(RelativeLayout.BELOW, selectedMenuView.getId());
		line.setLayoutParams(lineParams);
	}

	/**
	 * 绑定监听
	 * */
	public void bindListeners() {
		// 返回键监听
		backButton.setOnClickListener(new DataCenterClickListener(this));
		// 标签切换监听器
		tabGroup.setOnCheckedChangeListener(new DataCenterCheckListener(this));
		// ViewPager切换页面监听器
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * 改变菜单
	 * */
	public void changeMenu(View view) {
		// Null only before the first buildMenu; afterwards the previously selected item's text is
		// turned back to black.
		if (selectedMenuView != null) {
			selectedMenuView.setTextColor(Color.BLACK);
		}

		TextView clickedView = (TextView) view;
		// 设置点中菜单的颜色为指定颜色
		clickedView.setTextColor(Color.rgb(0, 167, 134));
		int cursor_width = (int) clickedView.getPaint().measureText(
				clickedView.getText().toString());
		// Centres the clicked item: its left minus half the screen plus half its width. With left
		// 400, a 1080 px screen and an item 160 px wide, 400 - 540 + 80 = -60, which the scroll
		// view clamps to 0.
		menuScroll.smoothScrollTo(
				clickedView.getLeft() - this.displayMetrics.widthPixels / 2 + (cursor_width + 70) / 2,
				0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView
				.getLayoutParams();
		// The layout params object is changed in place and handed to IndicatorAnimationListener;
		// no new layout is requested here.
		params.width = cursor_width + 70;

		// 选中标记从原菜单移动到点中的菜单
		TranslateAnimation animation = new TranslateAnimation(
				selectedMenuView.getLeft(), clickedView.getLeft(), 1.0F, 1.0F);
		animation.setDuration(300L);
		// Keeps the indicator at its end position after the 300 ms slide.
		animation.setFillAfter(true);
		animation
				.setAnimationListener(new IndicatorAnimationListener(this,
						params));
		indicatorView.startAnimation(animation);
		// Updated last, since the colour reset and the animation above both need the previous
		// item.
		selectedMenuView = clickedView;
	}

	/**
	 * 加载赛事类别
	 * */
	public void loadMatchList() {
		Map<String, String> paramMap = new DefaultParams();
		// 设置参数cmd
		paramMap.put("cmd", "get_match_list");
		// The menu and pager are built later from DataCenterCallback's response; until then the
		// screen has only the views bound by initViews.
		HttpRequester httpRequester = new HttpRequester();
		// 发送http请求
		httpRequester.requestWithActivity(AppConfig.serviceUrl, paramMap,
				"get", this, new DataCenterCallback(this), true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_race_datacenter);
		// 获取屏幕尺寸
		this.displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(this.displayMetrics);
		// 初始化控件
		initViews();
		// 初始化tabId
		initTabIds();
		// 加载赛事
		loadMatchList();

		bindListeners();

	}
}
