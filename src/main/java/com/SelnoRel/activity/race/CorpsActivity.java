/*
 * Shows a team page: a header with the team's logo, name and info, plus three swipeable tabs for
 * matches, team members and news in a ViewPager. onCreate binds the views, reads TeamID, TeamName
 * and MatchGamesID from the intent, and requests get_team_info through CorpsListCallback. It then
 * fills fragmentMap with the tab fragments, hands the map to a FragmentTabAdapter and wires the
 * tab, page and back listeners. tabIdMap maps each tab index to its RadioButton id and each id
 * back to its index, so listeners can translate either way.
 */
package com.SelnoRel.activity.race;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentTabAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.Team;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.race.NewsListFragment;
import com.SelnoRel.race.RaceListFragment;
import com.SelnoRel.race.RaceMatchListFragment;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorpsActivity extends BaseFragmentActivity {
	// 返回按钮
	ImageView backButton;
	// 标签
	RadioGroup tabGroup;
	// 比赛选项卡
	private RadioButton matchTab;
	// 队员选项卡
	private RadioButton teamMemberTab;
	// 新闻选项卡
	private RadioButton newsTab;
	// 选项卡适配器
	private FragmentTabAdapter pagerAdapter;
	// 从其他页面进入页面传值
	private Bundle extras;
	// Viewpager
	ViewPager viewPager;
	// 目标偏移量
	int targetOffset;
	// TeamLogo
	AsyncImageView teamLogo;
	// TeamName
	TextView teamNameView;
	// TeamInfo
	TextView teamInfoView;
	// asynchelper
	HeadDisplayOptions asyncHelper;

	// 队伍Id
	private String teamId;
	// 队伍名称
	String teamName;
	// 比赛编号
	private String matchGamesId;
	// 当前位移量
	int currentOffset = 0;
	// 当前Tab索引
	int currentTabIndex = 0;
	// IdMap
	HashMap tabIdMap = new HashMap();
	// FragmentMap
	HashMap fragmentMap = new HashMap();
	// 设置tab改变监听
	private ViewPager.OnPageChangeListener pageChangeListener = new CorpsPageListener(this);
	// 判断第一次初始化视图
	boolean isFirstPage = true;
	// 声明list
	List<Team> listItems = new ArrayList<Team>();
	// 新闻Fragment使用的数据对象
	private MatchSubprime matchDataSource;

	/**
	 * 设置当前指针位置
	 * 
	 * @param index 标签索引
	 * */
	final void moveIndicator(int index) {
		// 计算目标位移量
		int i = matchTab.getWidth();
		// The offset moves one tab width per index step from the current position. With tabs 200
		// px wide at index 0 and offset 0, moving to index 2 gives 400.
		targetOffset = i * (index - currentTabIndex);
		targetOffset += currentOffset;
		Log.d("currentTabIndex1", currentTabIndex + "");
		// 当前指针指向为目标索引
		currentTabIndex = index;
		Log.d("currentTabIndex2", currentTabIndex + "");
		TranslateAnimation translateAnimation = new TranslateAnimation(
				currentOffset, targetOffset, 0.0F, 0.0F);
		// 设置动画时长
		translateAnimation.setDuration(100L);
		// 动画后位置停顿在指定位置
		translateAnimation.setFillAfter(true);
		translateAnimation.setFillBefore(true);
		// 设置当前位移量
		currentOffset = targetOffset;

	}

	/**
	 * 取出传过来的值
	 * */
	private void readExtras() {
		extras = this.getIntent().getExtras();
		// 取出值
		if (extras != null) {
			try {
				// teamId must hold a number: initFragments parses it, and loadTeamInfo sends it as
				// TeamID.
				teamId = extras.getString("TeamID");
				teamName = extras.getString("TeamName");
				matchGamesId = extras.getString("MatchGamesID");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 初始化tabId
	 * */
	private void initTabIds() {
		// Resource ids are large values, so they cannot collide with the index keys 0 to 2 in the
		// same map.
		tabIdMap.put(0, R.id.rb_corps_match);
		tabIdMap.put(R.id.rb_corps_match, 0);
		tabIdMap.put(1, R.id.rb_corps_teamMember);
		tabIdMap.put(R.id.rb_corps_teamMember, 1);
		tabIdMap.put(2, R.id.rb_corps_news);
		tabIdMap.put(R.id.rb_corps_news, 2);
	}

	/**
	 * 初始化fragment
	 * */
	private void initFragments() {
		fragmentMap.put(0, new RaceListFragment(teamId, false, false));
		fragmentMap.put(1, new RaceMatchListFragment(teamId, matchGamesId));
		matchDataSource = new MatchSubprime();
		// The news fragment asks for this team's news: both team ids are this team.
		matchDataSource.setTeamAId(Integer.parseInt(teamId));
		matchDataSource.setTeamBId(Integer.parseInt(teamId));
		// Integer.parseInt throws if TeamID is missing or not a number, and nothing here catches
		// it.
		fragmentMap.put(2, new NewsListFragment(matchDataSource));
		
	}

	/**
	 * 将全角字符串 转换成半角字符串
	 * 
	 */
	public String toHalfWidth(String input) {
		// The ideographic space becomes an ASCII space. Characters strictly between U+FF00 and
		// U+FF5F are full-width forms, and subtracting 65248 (0xFEE0) gives their ASCII forms: 'Ａ'
		// (65313) becomes 'A' (65).
		char array[] = input.toCharArray();
		for (int i = 0; i < array.length; i++) {
			if (array[i] == '　') {
				array[i] = ' ';
			} else if (array[i] > '＀' && array[i] < '｟') {
				array[i] = (char) (array[i] - 65248);

			}
		}
		String returnstr = new String(array);
		return returnstr;

	}

	/**
	 * 初始化用户控件
	 * */
	public void initViews() {
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		// 标签
		tabGroup = (RadioGroup) findViewById(R.id.rg_corps);
		// 比赛选项卡
		matchTab = (RadioButton) findViewById(R.id.rb_corps_match);
		// 队员选项卡
		teamMemberTab = (RadioButton) findViewById(R.id.rb_corps_teamMember);
		// 新闻选项卡
		newsTab = (RadioButton) findViewById(R.id.rb_corps_news);
		// 默认选中比赛选项卡
		matchTab.setTextColor(Color.WHITE);
		// ViewPager
		viewPager = (ViewPager) findViewById(R.id.vp_corps);
		// 设置头部名称
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		// titleView is inherited from BaseFragmentActivity.
		titleView.setText("战队");
		// 战队Logo
		teamLogo = (AsyncImageView) findViewById(R.id.tv_corps_img);
		// 设置战队名称
		teamNameView = (TextView) findViewById(R.id.tv_corps_name);
		// 设置战队信息
		teamInfoView = (TextView) findViewById(R.id.tv_crops_info);

	}
	
	/**
	 * 选项卡字体高亮
	 * */
	public void highlightTab(int id) {
		// 设置Tab字体颜色为灰色
		matchTab.setTextColor(Color.GRAY);
		// Every tab is greyed first, so exactly one tab is white afterwards; an id that matches no
		// tab leaves all three grey.
		teamMemberTab.setTextColor(Color.GRAY);
		newsTab.setTextColor(Color.GRAY);
		// 设置当前选中为白色
		if (matchTab.getId() == id) {
			matchTab.setTextColor(Color.WHITE);
		} else if (teamMemberTab.getId() == id) {
			teamMemberTab.setTextColor(Color.WHITE);
		} else if (newsTab.getId() == id) {
			newsTab.setTextColor(Color.WHITE);
		}
	}

	/**
	 * 绑定监听
	 * */
	public void bindListeners() {
		// Lets long team info scroll inside its TextView instead of being cut off.
		teamInfoView.setMovementMethod(ScrollingMovementMethod.getInstance());

		// 标签切换监听
		tabGroup.setOnCheckedChangeListener(new CorpsCheckListener(this));

		// viewpager滑动监听器(页卡切换监听器)
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 返回按钮监听
		backButton.setOnClickListener(new CorpsBackClickListener(this));
	}
	
	/**
	 * 初始化ViewPager适配器
	 * */
	public void setupPager() {
		// Builds both maps before the adapter is created, because FragmentTabAdapter receives
		// fragmentMap.
		initTabIds();
		initFragments();
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragmentMap);
		viewPager.setAdapter(pagerAdapter);
		Log.i("info", "设置第一个页面");
		// currentTabIndex is 0 here, so the match tab's page opens first, matching the white text
		// set in initViews.
		viewPager.setCurrentItem(currentTabIndex);

	}


	/**
	 * 加载队伍信息
	 * */
	public void loadTeamInfo() {
		try {
			Map<String, String> paramMap = new DefaultParams();
			// 设置参数cmd
			paramMap.put("cmd", "get_team_info");
			// Uses the teamId read by readExtras, so readExtras must run before this method.
			paramMap.put("TeamID", teamId);
			HttpRequester httpRequester = new HttpRequester();
			// 发送http请求
			httpRequester.requestWithActivity(AppConfig.serviceUrl, paramMap,
					"get", CorpsActivity.this, new CorpsListCallback(this),
					true);
		} catch (Exception e) {
			// Request errors are only printed; the header keeps its layout defaults.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: views must be bound before readExtras, and teamId must be read before
		// loadTeamInfo and setupPager use it.
		setContentView(R.layout.layout_race_corps);
		asyncHelper = new ImageCache();
		// 绑定用户控件
		initViews();
		// 取出传过来的值
		readExtras();
		// 加载队伍信息
		loadTeamInfo();
		// 初始化ViewPager
		setupPager();
		// 初始化tabId
		initTabIds();
		// 初始化fragment
		initFragments();
		// 绑定监听
		bindListeners();

	}
}
