/*
 * Shows one match's detail screen: the match passed in the launching intent fills the header
 * (teams, logos, title, time, state, score), and a ViewPager of four fragments is driven by a
 * RadioGroup of tabs. onCreate runs a fixed order (screen metrics, views, intent data, tabs,
 * listeners, header) because each step reads fields an earlier one filled. Tab indexes and
 * RadioButton ids are mapped both ways in tabIdMap, and moveTabLine slides an underline one tab
 * width per page step. Collecting and the guess summary are requests to AppConfig.serviceUrl
 * through HttpRequester with callback objects. The back key either notifies the list screen
 * through HandlerRegistry or returns the attention count as a result.
 */
package com.SelnoRel.activity.race;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.SelnoRel.adapter.RaceListAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.quiz.OngoingQuizFragment;
import com.SelnoRel.quiz.QuizOngoingFragment;
import com.SelnoRel.race.LineupFragment;
import com.SelnoRel.race.NewsListFragment;
import com.SelnoRel.race.RaceQuizFragment;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.GuessDetail;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.HandlerRegistry;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.HashMap;
import java.util.Map;

public class RaceDetailActivity extends BaseFragmentActivity {
	// ======比赛场次数据实体类
	MatchSubprime match;
	// ======界面初始化控件
	// 返回键
	ImageView backButton;
	// video图标
	ImageView videoIcon;
	// 收藏
	ImageView collectIcon;
	// 标题
	private TextView titleText;
	// =====比赛时间
	private TextView timeText;
	// =====开赛、结束状态显示
	private TextView statusText;
	// =====视频容器
	private FrameLayout videoContainer;
	// =======左侧球队
	RelativeLayout teamLeftLayout;
	// =======右侧球队
	RelativeLayout teamRightLayout;
	// =======比赛场次信息
	private AsyncImageView teamAImage;
	private TextView teamANameText;
	private AsyncImageView teamBImage;
	private TextView teamBNameText;
	// =======比分
	private TextView scoreText;
	
	// 加载图片
	private HeadDisplayOptions imageLoader;

	// ======tab
	RadioGroup tabGroup;
	private RadioButton lineupTab;
	private RadioButton videoTab;
	private RadioButton liveTab;
	private RadioButton quizTab;

	// tab下面的横线
	private View tabLine;
	/**
	 * Target and current x offsets of the tab underline in pixels; lastOffset carries the end of
	 * one move into the next, so each move is relative to where the line already is.
	 */
	int scrollOffset;
	int lastOffset = 0;
	// 当前页索引
	int currentTabIndex = 0;
	// 数据中心容器
	ViewPager viewPager;
	// fragmentTab当前对象
	BaseFragment currentTab;
	boolean initialized = true; 
	
	private DisplayMetrics  displayMetrics;
	
	// 要显示的toast信息
	String toastMessage=""; 
	// 是否已有收藏或取消操作
	boolean refreshed=false; 
	// 将tab index和 RadioButton id 建立双向索引关系，
	// 后续根据id就可以获取对应的索引值，
	// 根据索引值，就可以获取设置的对应的adapter
	HashMap tabIdMap = new HashMap();
	// 根据索引值获取对应的fragment，设置RaceDetail
	// 的数据中心容器内容
	HashMap fragmentMap = new HashMap();

	/**
	 * Shared page listener, installed on the pager in initListeners.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new RaceDetailPageListener(this);
	// 收藏状态，0为未收藏
	int collectState;
	/**
	 * Built in initTabs from fragmentMap, so the map must be filled before it is created.
	 */
	private FragmentTabAdapter pagerAdapter;
	
	/**
	 * 比赛订阅
	 */
	RaceDetailHandler subprimeObserver;
	GuessDetail guessInfo;
	// 页面来源类型
	int openType;
	YesOrNoDialog tabModel;
	
	/**
	 * 设置TAB下面的line移动
	 * 
	 * @param currentPage
	 */
	void moveTabLine(int currentPage) {
		// The step is one tab width per page, measured from currentTabIndex and taking the width
		// from lineupTab only: with tabs 270px wide, lastOffset 0 and a move from page 0 to 2,
		// scrollOffset is 540; a later move to page 1 gives 540 + 270 × (1 − 2) = 270.
		int width = this.lineupTab.getWidth();
		scrollOffset = lastOffset + width * (currentPage - currentTabIndex);
		Log.d("currentTabIndex1", currentTabIndex+"");
		currentTabIndex = currentPage;
		Log.d("currentTabIndex2", currentTabIndex+"");
		TranslateAnimation animation = new TranslateAnimation(lastOffset,
				scrollOffset, 0, 0);
		// 平移一次后停留在目的位置
		animation.setDuration(0);
		// Zero duration with fillAfter makes the jump instant and keeps the line at the target
		// once the animation ends.
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		this.tabLine.startAnimation(animation);// 执行位移动画
		System.out.println("界面切换");
		// Saving the end offset lets the next call start from here; without it the next animation
		// would start from the old position.
		lastOffset = scrollOffset;// 储存当前横线位置
	}
	
	/**
	 * 初始化fragment index和其对应的fragment手动维护一张表
	 * 
	 * @param subprime
	 */
	private void initFragments(MatchSubprime subprime) {
		// Keys 0–3 are the pager positions the FragmentTabAdapter reads; every fragment gets the
		// same match object.
		fragmentMap.put(0, new LineupFragment(subprime));
		fragmentMap.put(1, new NewsListFragment(subprime));
		fragmentMap.put(2, new RaceQuizFragment(subprime));
		fragmentMap.put(3, new WritingLiveActivity(subprime));
		// 默认首次加载时选中首页
		currentTab = (BaseFragment) fragmentMap.get(0);
		currentTab.handleResult(subprime);
	}
	
	/**
	 * 关注、收藏比赛事件
	 * 
	 * @param type
	 */
	final void collectMatch(int type) {

		try {
			// ObjectId is the type argument passed in, and Type 2 marks a match game rather than
			// an event.
			Map dataMap=new DefaultParams();
			dataMap.put("cmd", "do_collect");
			dataMap.put("ObjectId", type + "");
			dataMap.put("Type", "2"); // 1赛事 2比赛场次
			
			// A logged-out user still sends UsersID, as an empty string.
			dataMap.put("UsersID", MyApplication.userInfo==null?"":MyApplication.userInfo.getUserId()+"");
			HttpRequester httpRequester = new HttpRequester();
			// 收藏
			if (collectState == 0) {
				// collectState 0 asks to collect (DoState 1) and any other value asks to cancel
				// (DoState 0); the icon and toastMessage change before the request is sent, and
				// collectState itself is not touched here.
				dataMap.put("DoState", "1");
				collectIcon.setBackgroundResource(R.drawable.collect_hl);
				toastMessage="关注成功";
			} else {
				// 取消收藏
				dataMap.put("DoState", "0"); 
				collectIcon.setBackgroundResource(R.drawable.collect);
				toastMessage="取消成功";
			}
			
			// The reply is handled by RaceDetailCallback2, which is given this activity.
			httpRequester.requestWithActivity(AppConfig.serviceUrl,dataMap,
					"post",this,new RaceDetailCallback2(this),false);

		} catch (Exception e) {
			// Exceptions are printed and swallowed, so the caller gets no signal.
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载控件值
	 */
	private void showMatchInfo() {
		// Does nothing without a match; the splits below assume the match time holds a space
		// followed by a colon-separated time.
		if (match != null) {
			// team A
			teamAImage.setImageSize(100, 60);
			teamAImage.setDefaultImage(R.drawable.default_race_img);
			teamAImage.setDisplayOptions(imageLoader);
			teamAImage.setImageUrl(AppConfig.resourceUrl + match.getTeamALogo());
			teamANameText.setText(match.getTeamAName());
			// team B
			teamBNameText.setText(match.getTeamBName());
			teamBImage.setImageSize(100, 60);
			teamBImage.setDefaultImage(R.drawable.default_race_img);
			teamBImage.setDisplayOptions(imageLoader);
			teamBImage.setImageUrl(AppConfig.resourceUrl + match.getTeamBLogo());
			// title
			titleText.setText(match.getMatchName());
			// Takes the part after the first space and splits it on colons; for a time part of
			// 19:30:00 the status text starts with 19:30.
			String time = match.getMatchTime().split(" ")[1];
			String[] detailTime = time.split(":");
			// 比赛时间显示
			timeText.setText(DateUtil.convertDateFormat(match.getMatchTime(),"yyyy/MM/dd", "yyyy-MM-dd"));
			// 0、未开始，1、正在进行，2、已结束，-1、无效
			if (match.getState() == 2) {
				// Scores at or below zero show as 0, so -1 against 3 displays 0 - 3; a score is
				// set only for ended matches (state 2).
				int teamAScore = match.getTeamAScore() > 0 ? match.getTeamAScore() : 0;
				int teamBScore = match.getTeamBScore() > 0 ? match.getTeamBScore() : 0;
				scoreText.setText(teamAScore + " - " + teamBScore);
				statusText.setText(detailTime[0] + ":" + detailTime[1]
						+ "已结束");
			} else if (match.getState() == 0) {
				// Not-started and ongoing matches both fetch the guess summary; an invalid match
				// (state -1) only shows a toast.
				statusText.setText(detailTime[0] + ":" + detailTime[1]
						+ "未开始");
				// 未开始加载猜中比
				loadGuessInfo();
			} else if (match.getState() == 1) {
				statusText.setText(detailTime[0] + ":" + detailTime[1]
						+ "正在进行");
				// 获取猜中比
				loadGuessInfo();
			} else if(match.getState() == -1){
				Toast.makeText(this, "本数据无效", Toast.LENGTH_SHORT).show();
			}
			// 视频地址非""时显示视频图标
			if(!match.getVideoUrl().equals("")){
				// A non-empty video URL shows the video icon, and an empty string hides it.
				videoIcon.setVisibility(View.VISIBLE);
			}else{
				videoIcon.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 加载从前一页面传来的数据
	 */
	private void loadIntentData() {
		// Reads the serialized match under matchSubprime and openType under type, with 0 when
		// absent; openType later decides what the back key does.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			try {
				match = (MatchSubprime) bundle.getSerializable("matchSubprime");
				// 页面来源类型
				openType = bundle.getInt("type",0);
				// The collect icon starts highlighted when the attention count is above zero;
				// collectIcon must already be bound, so initViews has to run first.
				if (match.getAttentionCount() > 0) {
					collectIcon.setBackgroundResource(R.drawable.collect_hl);
				} else {
					collectIcon.setBackgroundResource(R.drawable.collect);
				}
			} catch (Exception e) {
				// A failure here is only printed, and match keeps whatever value it had.
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * 分别将四个TabId和index绑定
	 */
	private void initTabIdMap() {
		// Indexes 0–3 map to RadioButton ids and those ids map back to indexes in the same map, so
		// either can be looked up from the other; this relies on no id being equal to 0–3.
		this.tabIdMap.put(0, R.id.rb_raceDetail_Lineup);
		this.tabIdMap.put(1, R.id.rb_raceDetail_Video);
		this.tabIdMap.put(2, R.id.rb_raceDetail_Live);
		this.tabIdMap.put(3, R.id.rb_raceDrtail_quiz);
		this.tabIdMap.put(R.id.rb_raceDetail_Lineup, 0);
		this.tabIdMap.put(R.id.rb_raceDetail_Video, 1);
		this.tabIdMap.put(R.id.rb_raceDetail_Live, 2);
		this.tabIdMap.put(R.id.rb_raceDrtail_quiz, 3);
	}
	
	/**
	 * 各种界面初始化
	 */
	public void initViews() {
		// Binds every view field; must run before loadIntentData and initTabs, which use
		// collectIcon, viewPager and the tab buttons.
		tabLine = this.findViewById(R.id.view_quiz_line);
		videoContainer = (FrameLayout) findViewById(R.id.race_video_view);
		backButton = (ImageView) findViewById(R.id.ib_title_racedetail_back);
		videoIcon = (ImageView) findViewById(R.id.image_raceDetail_voide);
		statusText = (TextView) findViewById(R.id.tv_raceDetail_timee);
		collectIcon = (ImageView) findViewById(R.id.ib_title_racedetail_collect);
		tabGroup = (RadioGroup) findViewById(R.id.rg_race_detail);
		lineupTab = (RadioButton) findViewById(R.id.rb_raceDetail_Lineup);
		videoTab = (RadioButton) findViewById(R.id.rb_raceDetail_Video);
		liveTab = (RadioButton) findViewById(R.id.rb_raceDetail_Live);
		quizTab = (RadioButton) findViewById(R.id.rb_raceDrtail_quiz);
		viewPager = (ViewPager) findViewById(R.id.vp_raceDrtail_dataCenter);
		// 比赛场次信息
		teamAImage = (AsyncImageView) findViewById(R.id.img_raceDetail_item_picA);
		teamBImage = (AsyncImageView) findViewById(R.id.img_raceDetail_item_picB);
		teamANameText = (TextView) findViewById(R.id.tv_raceDetail_item_nameA);
		teamBNameText = (TextView) findViewById(R.id.tv_raceDetail_item_nameB);
		scoreText = (TextView) findViewById(R.id.tv_raceDetail_item_score);
		titleText = (TextView) findViewById(R.id.tv_raceDetail_item_name);
		timeText = (TextView) findViewById(R.id.tv_raceDetail_time);
		teamLeftLayout = (RelativeLayout) findViewById(R.id.layout_raceDetail_item_team_left);
		teamRightLayout = (RelativeLayout) findViewById(R.id.layout_bidgues_item_team_right);
		
		View view = findViewById(R.id.view_quiz_line_back);
		// 根据屏幕调节 
		RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(displayMetrics.widthPixels/4, view.getLayoutParams().height);
		System.out.println("dm.widthPixels / 4"+displayMetrics.widthPixels / 4+"view.getLayoutParams().height"+view.getLayoutParams().height);
		// Places the underline directly below the tab group.
		params.addRule( RelativeLayout.BELOW, R.id.rg_race_detail);
		System.out.println("设置");
		tabLine.setLayoutParams(params);
		
	}
	
	/**
	 * 设置tab分页高亮
	 */
	public void highlightTab(int position) {
		// position is compared with RadioButton ids, not tab indexes; every tab is reset to black
		// first so only the matching one is colored, and an unknown id leaves all four black.
		lineupTab.setTextColor(Color.BLACK);
		videoTab.setTextColor(Color.BLACK);
		liveTab.setTextColor(Color.BLACK);
		quizTab.setTextColor(Color.BLACK);
		if (lineupTab.getId() == position) {
			lineupTab.setTextColor(Color.parseColor("#00A786"));
		} else if (videoTab.getId() == position) {
			videoTab.setTextColor(Color.parseColor("#00A786"));
		} else if (liveTab.getId() == position) {
			liveTab.setTextColor(Color.parseColor("#00A786"));
		} else if (quizTab.getId() == position) {
			quizTab.setTextColor(Color.parseColor("#00A786"));
		}
	}
	
	/**
	 * 初始化tab和数据中心容器
	 */
	public void initTabs(MatchSubprime subprime) {
		
		// The id map and fragments are built before the adapter, which takes fragmentMap.
		initTabIdMap();
		initFragments(subprime);
		
		pagerAdapter = new FragmentTabAdapter(this.getSupportFragmentManager(),fragmentMap);
		viewPager.setAdapter(pagerAdapter);
		Log.i("info", "设置第一个页面");
		// State 0 colors the quiz tab and any other state the lineup tab, while the pager opens at
		// currentTabIndex.
		if (subprime.getState() == 0) {
			// 比赛未开始，高亮竞猜tab
			quizTab.setTextColor(Color.parseColor("#00A786"));
		} else {
			lineupTab.setTextColor(Color.parseColor("#00A786"));
		}
		
		viewPager.setCurrentItem(currentTabIndex);
	}
	
	/**
	 * 分别添加事件，包括tab切换
	 */
	public void initListeners() {
		// Each clickable view gets its own RaceDetailClickListener instance bound to this
		// activity.
		videoIcon.setOnClickListener(new RaceDetailClickListener(this));
		// 后退按钮
		backButton.setOnClickListener(new RaceDetailClickListener(this));
		// 左侧球队点击事件
		teamLeftLayout.setOnClickListener(new RaceDetailClickListener(this));
		// 右侧球队点击事件
		teamRightLayout.setOnClickListener(new RaceDetailClickListener(this));
		// Tab 切换
		tabGroup.setOnCheckedChangeListener(new RaceDetailTabListener(this));
		// Page changes go to the shared pageChangeListener field.
		viewPager.setOnPageChangeListener(pageChangeListener);
		// 收藏切换
		collectIcon.setOnClickListener(new RaceDetailClickListener(this));
	}
	
	/**
	 * 加载竞猜信息
	 */
	public void loadGuessInfo() {
		// Asks for the guess count info of this match game by GET; match must be set, and the
		// reply goes to RaceDetailCallback.
		Map dataMap = new DefaultParams();
		dataMap.put("cmd", "get_mag_guess_count_info");
		dataMap.put("MatchGamesID", match.getMatchGamesId() + "");
		dataMap.put("UsersID", MyApplication.userInfo==null?"":MyApplication.userInfo.getUserId()+"");
        HttpRequester httpRequester = new HttpRequester();
        httpRequester.requestWithActivity(AppConfig.serviceUrl,dataMap,"get",this,new RaceDetailCallback(this),true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_race_detail);
		
		// Registered with HandlerRegistry under the key MatchSubprime so messages sent for that
		// key reach this activity.
		subprimeObserver = new RaceDetailHandler(this);
		HandlerRegistry.getInstance().addHandler(subprimeObserver,
				"MatchSubprime");
		// 加载头像缓存器
		imageLoader = new ImageCache();
		// Screen metrics are read before initViews, which sizes the tab underline from the screen
		// width.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
		initViews();
		// Intent data is loaded after initViews because it sets collectIcon, and before initTabs
		// and showMatchInfo, which read match.
		loadIntentData();
		// 初始化Fragment
		initTabs(match);
		initListeners();
		showMatchInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Takes this activity out of the app-wide activity stack.
		MyApplication.activityStack.remove(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Only a back key press-down is handled here; it always finishes the activity and consumes
		// the event.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if(openType==0){
				// 收藏和取消收藏都在这里处理
				if(refreshed    ||RaceListAdapter.isCollecting){  
					HashMap data = new HashMap();
					HandlerRegistry.getInstance().sendMessage2("racescreen", data,
							9999);	
					RaceListAdapter.isCollecting = false;
				}
			}else{
				// 从其他页面打开时，需要传递参数返回
				Intent intent = null;
				// Other sources get result code 9 with the current attention count under
				// payAttectionCount; openType 1 targets OngoingQuizFragment, any other value
				// QuizOngoingFragment.
				if(openType==1){
					intent = new Intent(this,OngoingQuizFragment.class);
				}else{
					intent = new Intent(this,QuizOngoingFragment.class);
				}
				Bundle bundle = new Bundle();
				// 传递一个关注人数返回
				bundle.putInt("payAttectionCount",match.getAttentionCount());
				intent.putExtras(bundle);
				setResult(9, intent);
			}
            finish();
            return true;
		}
		// Any other key gets the default handling.
		return super.onKeyDown(keyCode,event);
	}
	
}
