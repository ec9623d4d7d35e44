/*
 * Shows a race's detail screen. onCreate reads display metrics, binds views and reads the
 * MatchSubprime from the intent, then builds four tab fragments in a ViewPager, attaches listeners
 * and fills in teams, time, state and score. Pages and radio tabs stay in step through the tabIds
 * map and the helper listener classes, which call highlightTab and moveTabIndicator. The follow
 * button and the guess-count load send requests through HttpRequester with callbacks that receive
 * this activity. On back, openType decides between asking the race list to refresh and returning
 * the attention count as a result.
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
import com.SelnoRel.race.NewsListFragment;
import com.SelnoRel.race.QuizBetListFragment;
import com.SelnoRel.race.RaceQuizFragment;
import com.SelnoRel.race.RaceTeamFragment;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.GuessDetail;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.HandlerRegistry;
import com.angel.devil.view.AsyncImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 开赛前赛事详细
 * @see BaseFragmentActivity
 */
public class StartRaceActivity extends BaseFragmentActivity {

	RelativeLayout leftTeamLayout;
	RelativeLayout rightTeamLayout;
	ImageView collectButton;
	ImageView backButton;
	RadioGroup tabGroup;
	ViewPager tabPager;
	private RadioButton lineupTab;
	private RadioButton videoTab;
	private RadioButton liveTab;
	private RadioButton quizTab;
	// 竞猜和问答的指示条
	private View	quizLine;
	private DisplayMetrics	dm;
	private FrameLayout			videoContainer;
	private AsyncImageView		teamAImage;
	private AsyncImageView		teamBImage;
	private TextView			raceStateText;
	private TextView			teamANameText;
	private TextView			teamBNameText;
	private TextView			scoreText;
	private TextView			matchNameText;
	private TextView			raceTimeText;
	/**
	 * Set by toggleCollect to the text for the outcome of the follow request; it is not shown
	 * here.
	 */
	String toastMessage = "";
	YesOrNoDialog raceDataHelper;
	private com.angel.devil.image.HeadDisplayOptions imageLoader;
	MatchSubprime matchSubprime;
	StartRaceHandler matchListener;
	/**
	 * Read by toggleCollect: 0 means the race is not yet followed, so the next tap follows it, and
	 * any other value unfollows.
	 */
	int collectState;
	// 这个标记用来告诉开赛列表是否要刷新
	boolean refreshOnExit = false;
	/**
	 * From the intent extra "type", default 0. onKeyDown uses 0 to refresh the race list and any
	 * other value to return the attention count as a result.
	 */
	int openType;
	
	/**
	 * Pixel x offset of the tab indicator after its last move; each move starts from here.
	 */
	int lastOffset = 0;
	/**
	 * Index of the page the indicator sits under; it starts at 0 and showRace opens the pager on
	 * it.
	 */
	int currentTab = 0;
	
	int tabOffset;

	/**
	 * One map for both directions: page index 0–3 to radio button id, and radio button id back to
	 * page index. It is filled by initTabMapping.
	 */
	HashMap tabIds = new HashMap();
	
	
	BaseFragment currentFragment;
	/**
	 * Page index to fragment, filled by setupFragments and handed to the pager adapter.
	 */
	HashMap fragments = new HashMap();
	private FragmentTabAdapter pagerAdapter;
	GuessDetail raceDetail;
	
	private ViewPager.OnPageChangeListener pageListener 
	= new StartRacePageChangeListener(this);
	boolean suppressCheck = true;
	
	
	/**
	 * 指示条的动画
	 */
	void moveTabIndicator(int index) {
			
		// The offset moves in whole tab widths, using the first tab's width for every tab.
		// Example: width 270, currentTab 0 and lastOffset 0 with index 2 give 540; moving on to
		// index 1 gives (1-2)*270+540 = 270.
		int moveWidth = lineupTab.getWidth();
		tabOffset = (index - currentTab) * moveWidth + lastOffset;
		Log.d("currentTabIndex1",currentTab+"");
		currentTab = index;
		Log.d("currentTabIndex2",currentTab+"");
		
		TranslateAnimation mTransfatmationAnimation = new TranslateAnimation(lastOffset,tabOffset, 0, 0);
		
		// A zero duration makes the indicator jump. Fill-after keeps it at the new offset once the
		// animation ends, which the next call relies on.
		mTransfatmationAnimation.setDuration(0);
		mTransfatmationAnimation.setFillAfter(true);
		mTransfatmationAnimation.setFillBefore(true);
		
		quizLine.startAnimation(mTransfatmationAnimation);
		System.out.println("界面切换");
		// Remembered so the next animation starts where this one left the indicator.
		lastOffset = tabOffset;
			
		
	}
	/**
	 * 创建各个Tab的Fragment
	 * @param match
	 */

	private void setupFragments(MatchSubprime match) {
		// Keys match the page indices used in tabIds, so page n and tab n refer to the same
		// fragment.
		fragments.put(0, new QuizBetListFragment(match));
		fragments.put(1, new NewsListFragment(match));
		fragments.put(2, new RaceTeamFragment(match));
		fragments.put(3, new RaceQuizFragment(match));
		// Only the first page's fragment is given the match through handleResult here.
		currentFragment = (BaseFragment) fragments.get(0);
		//设置fragment的matchsubpire
		currentFragment.handleResult(match);

	}
	
		/**
		 * 收藏赛事
		 * @param matchId
		 */
	final void toggleCollect(int matchId) {
			try {
				Map params = new DefaultParams();
				params.put("cmd", "do_collect");
				params.put("ObjectId", matchId + "");
				params.put("Type", "2");
				// An empty user id is sent when nobody is signed in (userInfo null).
				params.put("UsersID", MyApplication.userInfo == null ? "" 
						: (MyApplication.userInfo.getUserId() + ""));
				
				// The button image and message change before the request is sent, so they show the
				// requested state, not the server's answer.
				if(collectState == 0) {
					params.put("DoState", "1");
					collectButton.setBackgroundResource(R.drawable.collect_hl);
					toastMessage = "关注成功";
				//收藏是红色了
				} else {
					params.put("DoState", "0");
					collectButton.setBackgroundResource(R.drawable.collect);
					toastMessage = "取消成功";
				}
	
				// Any exception while building or sending the post is only logged, and the button
				// stays changed.
				new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "post", this, 
						new StartRaceFollowCallback(this), false);
			} catch(Exception e) {
				e.printStackTrace();
			}

			
		}
	
	/**
	 * 界面初始化时调用
	 */
	private void fillRaceInfo() {
		if(matchSubprime != null) {
			teamAImage.setImageSize(100, 60);
			teamAImage.setDefaultImage(R.drawable.default_race_img);
			teamAImage.setDisplayOptions(imageLoader);
			teamAImage.setImageUrl(AppConfig.resourceUrl + matchSubprime.getTeamALogo());
			teamANameText.setText(matchSubprime.getTeamAName());
			teamBNameText.setText(matchSubprime.getTeamBName());
			teamBImage.setImageSize(100, 60);
			teamBImage.setDefaultImage(R.drawable.default_race_img);
			teamBImage.setDisplayOptions(imageLoader);
			teamBImage.setImageUrl(AppConfig.resourceUrl + matchSubprime.getTeamBLogo());
			matchNameText.setText(matchSubprime.getMatchName());
			// Expects getMatchTime() as "date time" with a space and an "HH:mm…" time part.
			// Without them the indexing below throws.
			String singeTime = matchSubprime.getMatchTime().split(" ")[1];
			// Example: a time part "19:30:00" splits into 19, 30 and 00, and the state line shows
			// "19:30" followed by the state text.
			String[] showRaceTime = singeTime.split(":");
			raceTimeText.setText(DateUtil.convertDateFormat(matchSubprime.getMatchTime(),
					"yyyy/MM/dd", "yyyy-MM-dd"));

			// "正在进行", "已结束", "未开始", "无效数据"; 
			if(matchSubprime.getState() == 2) {
				raceStateText.setText(showRaceTime[0] + ":" + showRaceTime[1] + "已结束");
				// Scores of zero or below are shown as 0.
				scoreText.setText(
						(matchSubprime.getTeamAScore() > 0 ? matchSubprime.getTeamAScore() : 0) 
						+ " - " + 
						(matchSubprime.getTeamBScore() > 0 ? matchSubprime.getTeamBScore() : 0));
			} else if(matchSubprime.getState() == 0) {
				raceStateText.setText(showRaceTime[0] + ":" + showRaceTime[1] + "未开始");
				// Guess counts are requested only for races that are not started or in progress.
				loadGuessCount();
			} else if(matchSubprime.getState() == 1) {
				raceStateText.setText(showRaceTime[0] + ":" + showRaceTime[1] + "正在进行");
				loadGuessCount();
			} else if(matchSubprime.getState() == -1) {
				Toast.makeText(this, "本数据无效", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 读取传递的参数
	 */
	private void readIntentExtras() {
		// Needs collectButton bound first, so bindViews must run before this.
		Bundle extra = getIntent().getExtras();
		if(extra != null) {
			try {
				matchSubprime = (MatchSubprime) extra.getSerializable("matchSubprime");
				openType = extra.getInt("type", 0);
				//从Matchsubprime得到收藏数
				if (matchSubprime.getAttentionCount() > 0){
					collectButton.setBackgroundResource(R.drawable.collect_hl);
				} else {
					collectButton.setBackgroundResource(R.drawable.collect);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initTabMapping() {
		tabIds.put(0, R.id.rb_raceDetail_Lineup);
		tabIds.put(1, R.id.rb_raceDetail_Video);
		tabIds.put(2, R.id.rb_raceDetail_Live);
		tabIds.put(3, R.id.rb_raceDrtail_quiz);
		
		tabIds.put(R.id.rb_raceDetail_Lineup, 0);
		tabIds.put(R.id.rb_raceDetail_Video, 1);
		tabIds.put(R.id.rb_raceDetail_Live, 2);
		tabIds.put(R.id.rb_raceDrtail_quiz, 3);

	}
		
	public void bindViews() {
		quizLine = (View) this.findViewById(R.id.view_quiz_line);
		videoContainer = (FrameLayout) this.findViewById(R.id.race_video_view);
		backButton = (ImageView) this.findViewById(R.id.ib_title_racedetail_back);
		collectButton = (ImageView) this.findViewById(R.id.ib_title_racedetail_collect);
		tabGroup = (RadioGroup) this.findViewById(R.id.rg_race_detail);
		lineupTab = (RadioButton) this.findViewById(R.id.rb_raceDetail_Lineup);	
		videoTab = (RadioButton) this.findViewById(R.id.rb_raceDetail_Video);
		liveTab = (RadioButton) this.findViewById(R.id.rb_raceDetail_Live);
		quizTab = (RadioButton) this.findViewById(R.id.rb_raceDrtail_quiz);
		tabPager = (ViewPager) this.findViewById(R.id.vp_raceDrtail_dataCenter);
		
		teamAImage = (AsyncImageView) this.findViewById(R.id.img_raceDetail_item_picA);
		teamBImage = (AsyncImageView) this.findViewById(R.id.img_raceDetail_item_picB);
		
		raceStateText = (TextView) this.findViewById(R.id.tv_raceDetail_times);
		teamANameText = (TextView) this.findViewById(R.id.tv_raceDetail_item_nameA);
		teamBNameText = (TextView) this.findViewById(R.id.tv_raceDetail_item_nameB);	
		scoreText = (TextView) this.findViewById(R.id.tv_raceDetail_item_score);
		matchNameText = (TextView) this.findViewById(R.id.tv_raceDetail_item_name);	
		raceTimeText = (TextView) this.findViewById(R.id.tv_raceDetail_time);
		leftTeamLayout = (RelativeLayout) this.findViewById(R.id.layout_raceDetail_item_team_left);
		rightTeamLayout = (RelativeLayout) this.findViewById(R.id.layout_bidgues_item_team_right);
		// 线条滑动部分
		View viewbgColor = this.findViewById(R.id.view_quiz_line_back);
		// The indicator is a quarter of the screen width, one slot per tab, with the height of its
		// background strip, placed below the radio group. For example, a 1080-pixel screen gives
		// 270. dm must be filled before this runs.
		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(dm.widthPixels / 4, viewbgColor.getLayoutParams().height);
		System.out.println("dm.widthPixels / 4"+dm.widthPixels / 4+"view.getLayoutParams().height"+viewbgColor.getLayoutParams().height);
		linearParams.addRule(RelativeLayout.BELOW, R.id.rg_race_detail);
		System.out.println("设置");
		quizLine.setLayoutParams(linearParams);
		
	}
	
	/**
	 * 按下Tab时，切换Tab偏色
	 */
	public void highlightTab(int tabId) {
		
		// All tabs are reset to black first, so only the tab whose id matches ends up colored. An
		// unknown id leaves all four black.
		lineupTab.setTextColor(Color.BLACK);
		videoTab.setTextColor(Color.BLACK);
		liveTab.setTextColor(Color.BLACK);
		quizTab.setTextColor(Color.BLACK);
		
		if(lineupTab.getId() == tabId) {
			lineupTab.setTextColor(Color.parseColor("#00A786"));
		} else if(videoTab.getId() == tabId) {
			videoTab.setTextColor(Color.parseColor("#00A786"));
		} else if(liveTab.getId() == tabId) {
			liveTab.setTextColor(Color.parseColor("#00A786"));
		}else if(quizTab.getId() == tabId) {
			quizTab.setTextColor(Color.parseColor("#00A786"));
		}
	}
	
	/**
	 * 初始化各个Tab页面
	 */
	public void showRace(MatchSubprime match) {
		
		// The mapping and fragments must exist before the adapter is built from them.
		initTabMapping();
		setupFragments(match);
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragments);
		tabPager.setAdapter(pagerAdapter);
		Log.i("info","设置第一个页面");
		// The first tab is colored directly because listeners are attached later in onCreate, so
		// no page listener reacts to this setup.
		lineupTab.setTextColor(Color.parseColor("#00A786"));
		//设置第一个页面
		tabPager.setCurrentItem(currentTab);
		
	}
	
	/**
	 * 开赛详情界面的事件
	 */
	public void bindListeners() {
		// Each clickable view gets its own StartRaceClickListener instance.
		backButton.setOnClickListener(new StartRaceClickListener(this));
		leftTeamLayout.setOnClickListener(new StartRaceClickListener(this));
		rightTeamLayout.setOnClickListener(new StartRaceClickListener(this));
		tabGroup.setOnCheckedChangeListener(new StartRaceTabListener(this));
		tabPager.setOnPageChangeListener(pageListener);
		collectButton.setOnClickListener(new StartRaceClickListener(this));
	}

	/**
	 * 读取竞猜数
	 */
	public void loadGuessCount() {
		Map params = new DefaultParams();
		params.put("cmd", "get_mag_guess_count_info");
		// fillRaceInfo calls this only after its null check; matchSubprime must be non-null here.
		params.put("MatchGamesID", matchSubprime.getMatchGamesId() + "");
		params.put("UsersID", 
				MyApplication.userInfo == null ? "" : (MyApplication.userInfo.getUserId() + ""));
		
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "get", this, 
				new StartRaceDetailCallback(this), true);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_start_race_detail);
		// Registered under the key "MatchSubprime", so messages sent to that key reach this
		// activity's handler.
		matchListener = new StartRaceHandler(this);
		
		HandlerRegistry.getInstance().addHandler(matchListener, "MatchSubprime");
		
		// 添加图像处理库
		imageLoader = new ImageCache();
		
		// Metrics are read before bindViews, which sizes the indicator from the screen width.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		bindViews();
	
		
		// Order matters: the extras need bound views, showRace and fillRaceInfo need the match,
		// and the listeners attach after the pager is set up.
		readIntentExtras();
		showRace(matchSubprime);
		bindListeners();
		fillRaceInfo();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.activityStack.remove(this);
	}
	
	@Override
	public boolean onKeyDown(int code, KeyEvent event) {
		if(code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
			
			// When opened with type 0, code 9999 goes to the "racescreen" handler with an empty
			// map if a follow changed or the list's collecting flag is set. The flag is then
			// cleared.
			if (openType == 0){
				if(refreshOnExit || RaceListAdapter.isCollecting) {
					HashMap map = new HashMap();
					// 通知开赛列表刷新
					HandlerRegistry.getInstance().sendMessage2("racescreen", map, 
							9999);
					RaceListAdapter.isCollecting = false;
				}
			} else {
				// 返回时带回关注数
				Intent ongoingIntent = null;
				// openType 1 and any other non-zero value pick different intent targets. Either
				// way the current attention count is returned with result code 9.
				if(openType == 1) {
					ongoingIntent = new Intent(this, OngoingQuizFragment.class);
				} else {
					ongoingIntent = new Intent(this, QuizOngoingFragment.class);
				}
				Bundle data = new Bundle();
				data.putInt("payAttectionCount", matchSubprime.getAttentionCount());
				ongoingIntent.putExtras(data);
				setResult(9, ongoingIntent);
			}
			
			// The back press is consumed here; other keys fall through to the superclass.
			finish();
			return true;
		}
		return super.onKeyDown(code, event);
	}
}
