/*
 * Shows the detail screen for one match, read as a serialized MatchSubprime from the launching
 * intent's "matchSubprime" extra. The screen has a header with team logos, names, time, a
 * state-dependent status and score, and a two-page ViewPager with radio tabs and a sliding
 * indicator. onCreate registers an IngRaceHandler under "MatchSubprime", then builds views, reads
 * extras, sets up the pager, binds listeners and fills the header, in that order. Each step relies
 * on the state the previous one leaves. For states 0 and 1 it also requests guess-count data from
 * the service, and the collect button posts a do_collect request through toggleCollect.
 */
package com.SelnoRel.activity.race;

import android.content.Intent;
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

public class IngRaceDetailActivity extends BaseFragmentActivity {

	ViewPager viewPager;
	RadioGroup tabGroup;
	private RadioButton lineupTab, quizTab;
	private HeadDisplayOptions imageOptions;
	private AsyncImageView teamAImage, teamBImage;
	private TextView teamANameText, teamBNameText, scoreText, raceNameText,
			timeText, timeDetailText;
	RelativeLayout leftTeamLayout, rightTeamLayout;
	ImageView backButton, collectButton, videoButton;
	private FrameLayout videoContainer;
	boolean backToMain = false;
	MatchSubprime matchData;
	int launchType;

	
	int collectState;//0:未关注 1:已关注
	
	private FragmentTabAdapter pagerAdapter;
	private View tabIndicator;
	private DisplayMetrics screenMetrics;
	/**
	 * translateOffset keeps the indicator's current x shift in pixels between animations, because
	 * a TranslateAnimation with fillAfter only moves the drawing and not the view itself;
	 * currentTabIndex is the page the indicator sits under.
	 */
	int targetTranslateX, translateOffset = 0, currentTabIndex = 0;
	/**
	 * Holds both directions in one map: keys 0 and 1 give radio-button ids, and radio-button ids
	 * give back 0 or 1, so lookups rely on no radio id being equal to 0 or 1.
	 */
	HashMap tabIdToIndex = new HashMap<Integer, Object>();
	/**
	 * Page index to fragment, handed as-is to FragmentTabAdapter, so its keys define the pager's
	 * pages.
	 */
	HashMap fragmentMap = new HashMap<Integer, Fragment>();
	BaseFragment currentFragment; //当前fragment
	private OnPageChangeListener pageChangeListener = new IngRaceDetailPageListener(this);
	
	boolean pageChangeEnabled = true;

	IngRaceHandler matchListener;
	YesOrNoDialog dataHolder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ingrace_detail);
		
		matchListener = new IngRaceHandler(this);
		// From here on the registry can route "MatchSubprime" messages to this screen through
		// matchListener.
		HandlerRegistry.getInstance().addHandler(matchListener, "MatchSubprime");

		
		imageOptions = new ImageCache();
		screenMetrics = new DisplayMetrics();
		// The metrics must be filled before initViews, which sizes the tab indicator from the
		// screen width.
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		initViews();
		// Runs after initViews because it sets the collect button's background, and before
		// setupViewPager and bindRaceInfo, which both read matchData.
		readIntentExtras();
		setupViewPager(matchData);
		bindClickListeners();
		bindRaceInfo();
	}

	/**
	 * Any exception is printed and swallowed; a missing extra leaves matchData null and fails at
	 * getAttentionCount, so the icon is not set.
	 */
	private void readIntentExtras() {

		Bundle extras = getIntent().getExtras();
		if (null != extras) {

			try {
				matchData = (MatchSubprime) extras.getSerializable("matchSubprime");
				// launchType defaults to 0 when absent; onKeyDown uses it to choose between
				// notifying "racescreen" and returning a result.
				launchType = extras.getInt("type", 0);

				// A positive attention count shows the highlighted collect icon; zero or less
				// shows the plain one.
				if (matchData.getAttentionCount() > 0) {
					collectButton.setBackgroundResource(R.drawable.collect_hl);
				} else { 
					collectButton.setBackgroundResource(R.drawable.collect);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Page 0 gets a LineupFragment and page 1 a WritingLiveActivity, both built from the same
	 * match; page 0 becomes currentFragment and receives the match data right away.
	 */
	private void setupFragments(MatchSubprime matchData) {
		
		Fragment lineup = new LineupFragment(matchData);
		fragmentMap.put(0, lineup);

		Fragment obj2 = new WritingLiveActivity(matchData);
		fragmentMap.put(1, obj2);
 		
		currentFragment =  (BaseFragment) fragmentMap.get(0);
		currentFragment.handleResult(matchData); 
	}

	public void initViews() {
		tabIndicator = findViewById(R.id.view_quiz_line);
		videoContainer = (FrameLayout) findViewById(R.id.race_video_view);
		backButton = (ImageView) findViewById(R.id.ib_title_racedetail_back);
		videoButton = (ImageView) findViewById(R.id.image_raceDetail_voide);
		timeDetailText = (TextView) findViewById(R.id.tv_raceDetail_timee);
		collectButton = (ImageView) findViewById(R.id.ib_title_racedetail_collect);

		tabGroup = (RadioGroup) findViewById(R.id.rg_race_detail);
		lineupTab = (RadioButton) findViewById(R.id.rb_raceDetail_Lineup);
		quizTab = (RadioButton) findViewById(R.id.rb_raceDrtail_quiz);

		viewPager = (ViewPager) findViewById(R.id.vp_raceDrtail_dataCenter);
		teamAImage = (AsyncImageView) findViewById(R.id.img_raceDetail_item_picA);
		teamBImage = (AsyncImageView) findViewById(R.id.img_raceDetail_item_picB);

		teamANameText = (TextView) findViewById(R.id.tv_raceDetail_item_nameA);
		teamBNameText = (TextView) findViewById(R.id.tv_raceDetail_item_nameB);
		scoreText = (TextView) findViewById(R.id.tv_raceDetail_item_score);
		// Stays hidden unless bindRaceInfo finds state 2.
		scoreText.setVisibility(View.GONE);

		raceNameText = (TextView) findViewById(R.id.tv_raceDetail_item_name);
		timeText = (TextView) findViewById(R.id.tv_raceDetail_time);

		leftTeamLayout = (RelativeLayout) findViewById(R.id.layout_raceDetail_item_team_left);
		rightTeamLayout = (RelativeLayout) findViewById(R.id.layout_bidgues_item_team_right);

		// The indicator takes the height of view_quiz_line_back and half the screen width, one
		// tab's width, e.g. 540 px on a 1080 px screen.
		View v = findViewById(R.id.view_quiz_line_back);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenMetrics.widthPixels
				/ 2, v.getLayoutParams().height);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.rg_race_detail);
		System.out.println("设置");
		tabIndicator.setLayoutParams(layoutParams);
	}

	// maps page index to radio button id and radio button id back to page index
	private void initTabMapping() {

		tabIdToIndex.put(0, R.id.rb_raceDetail_Lineup);
		tabIdToIndex.put(1, R.id.rb_raceDrtail_quiz);

		tabIdToIndex.put(R.id.rb_raceDetail_Lineup, 0);
		tabIdToIndex.put(R.id.rb_raceDrtail_quiz, 1);

	}

	/**
	 * Shift = tab width × (target − current) + previous shift; with 540 px tabs, 0→1 gives 540 and
	 * 1→0 gives −540 + 540 = 0. Zero duration makes it jump, and the result is stored as the
	 * starting point for the next move.
	 */
	void animateTabIndicator(int targetTabIndex) {
		targetTranslateX = lineupTab.getWidth()
				* (targetTabIndex - currentTabIndex) + translateOffset;

		Log.d("currentTabIndex1", currentTabIndex + "");

		currentTabIndex = targetTabIndex;

		Log.d("currentTabIndex2", currentTabIndex + "");
		TranslateAnimation animation = new TranslateAnimation(translateOffset,
				targetTranslateX, 0, 0);
		animation.setDuration(0);
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		tabIndicator.startAnimation(animation);
		System.out.println("界面切换");
		translateOffset = targetTranslateX;
	}

	/**
	 * The tab map and fragments must exist before the adapter is built. The pager opens on
	 * currentTabIndex, which is 0 on first call.
	 */
	public void setupViewPager(MatchSubprime matchData) {

		initTabMapping();
		setupFragments(matchData);

		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragmentMap);
		viewPager.setAdapter(pagerAdapter);
		Log.i("info", "设置第一个页面");
		// State 0 colours the quiz tab, and any other state the lineup tab. This is independent of
		// the page the pager opens on.
		if (matchData.getState() == 0) {
			quizTab.setTextColor(Color.parseColor("#00A786"));
		}else {
			lineupTab.setTextColor(Color.parseColor("#00A786"));
		}
		viewPager.setCurrentItem(currentTabIndex);

	}

	/**
	 * The argument is compared with view ids, so it must be a radio-button id, not a page index.
	 * Both tabs are reset to black first, so an unknown id leaves neither highlighted.
	 */
	public void updateTabColor(int tabIndex) {

		lineupTab.setTextColor(Color.BLACK);
		quizTab.setTextColor(Color.BLACK);

		if (lineupTab.getId() == tabIndex) {
			lineupTab.setTextColor(Color.parseColor("#00A786"));
		} else if (quizTab.getId() == tabIndex) {
			quizTab.setTextColor(Color.parseColor("#00A786"));
		}
	}

	public void bindClickListeners() {

		// Each clickable view gets its own IngRaceClickListener bound to this activity.
		videoButton.setOnClickListener(new IngRaceClickListener(this));
		backButton.setOnClickListener(new IngRaceClickListener(this));
		leftTeamLayout.setOnClickListener(new IngRaceClickListener(this));
		rightTeamLayout.setOnClickListener(new IngRaceClickListener(this));
		tabGroup.setOnCheckedChangeListener(new IngRaceCheckListener(this));
		viewPager.setOnPageChangeListener(pageChangeListener);
		collectButton.setOnClickListener(new IngRaceClickListener(this));
	}

	/**
	 * Posts do_collect with Type "2" and the given object id. The user id is sent as an empty
	 * string when no one is logged in.
	 */
	final void toggleCollect(int id) {

		try {

			Map<String, String> map = new DefaultParams();

			map.put("cmd", "do_collect");
			map.put("ObjectId", id + "");
			map.put("Type", "2");
			map.put("UsersID",
					MyApplication.userInfo == null ? "" : MyApplication.userInfo
							.getUserId() + "");
			// collectState 0 asks to follow (DoState 1), and any other value asks to unfollow
			// (DoState 0). Icon and message change before the request is sent, and collectState
			// itself is not changed here.
			if (collectState == 0) {
				map.put("DoState", "1");
				collectButton.setBackgroundResource(R.drawable.collect_hl);
				collectMessage = "关注成功";
			} else {
				map.put("DoState", "0");
				collectButton.setBackgroundResource(R.drawable.collect);
				collectMessage = "取消成功";
			}
			new HttpRequester().requestWithActivity(AppConfig.serviceUrl, map, "post",
					IngRaceDetailActivity.this, new IngRaceFollowCallback(this), false);

		} catch (Exception e) {
			// Failures while building or sending the request are only printed.
			e.printStackTrace();
		}
	}
	
	/**
	 * Set by toggleCollect to the follow or unfollow message; empty until the first toggle.
	 */
	String collectMessage = "";
	private void bindRaceInfo() {
		// A null match leaves the header untouched.
		if (null != matchData) {
			
			// The video button shows only for a non-empty URL; a null URL would throw here.
			if (matchData.getVideoUrl().equals("")) {
				videoButton.setVisibility(View.GONE);
			} else {
				videoButton.setVisibility(View.VISIBLE);
			}

			teamAImage.setImageSize(100, 60);
			teamAImage.setDefaultImage(R.drawable.default_race_img);
			teamAImage.setDisplayOptions(imageOptions);
			teamAImage.setImageUrl(AppConfig.resourceUrl + matchData.getTeamALogo());
			teamANameText.setText(matchData.getTeamAName());
			teamBNameText.setText(matchData.getTeamBName());
			teamBImage.setImageSize(100, 60);
			teamBImage.setDefaultImage(R.drawable.default_race_img);
			teamBImage.setDisplayOptions(imageOptions);
			teamBImage.setImageUrl(AppConfig.resourceUrl + matchData.getTeamBLogo());
			raceNameText.setText(matchData.getMatchName());
			// Expects "<date> HH:mm:ss" with one space, e.g. a time part "19:30:00" gives
			// {"19","30","00"} and status text "19:30" plus a suffix. Without a space or colon
			// this throws.
			String[] times = matchData.getMatchTime().split(" ")[1].split(":");
			timeText.setText(DateUtil.convertDateFormat(matchData.getMatchTime(),
					"yyyy/MM/dd", "yyyy-MM-dd"));
			// State 2 shows the score and the "已结束" suffix, 0 gives "未开始", 1 gives "比赛中", and −1
			// shows an "invalid data" toast. Any other value leaves timeDetailText unchanged.
			if (matchData.getState() == 2) {

				// Negative scores are shown as 0. Score text is set and shown only for state 2;
				// otherwise scoreText stays hidden from initViews.
				scoreText.setText((matchData.getTeamAScore() > 0 ? matchData.getTeamAScore() : 0) + " - "
						+ (matchData.getTeamBScore() > 0 ? matchData.getTeamBScore() : 0));
				scoreText.setVisibility(View.VISIBLE);
				timeDetailText.setText(times[0] + ":" + times[1] + "已结束");

			} else if (matchData.getState() == 0) {

				timeDetailText.setText(times[0] + ":" + times[1] + "未开始");

				// Guess counts are fetched only for states 0 and 1.
				loadGuessCountInfo();

			} else if (matchData.getState() == 1) {

				timeDetailText.setText(times[0] + ":" + times[1] + "比赛中");
				loadGuessCountInfo();

			}else if(matchData.getState() == -1){
				Toast.makeText(this, "本数据无效", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * GET request for get_mag_guess_count_info keyed by the match's game id; IngRaceDetailCallback
	 * handles the reply. Requires matchData to be non-null.
	 */
	public void loadGuessCountInfo() {

		Map<String, String> map = new DefaultParams();
		map.put("cmd", "get_mag_guess_count_info");
		map.put("MatchGamesID", matchData.getMatchGamesId() + "");
		map.put("UsersID",
				MyApplication.userInfo == null ? ""
						: MyApplication.userInfo.getUserId() + "");
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, map, "get",
				IngRaceDetailActivity.this, new IngRaceDetailCallback(this), true);

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Takes this activity off the application's activity stack.
		MyApplication.activityStack.remove(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean s = false;

		// Only a back-key press is handled here, and it always finishes the screen and reports the
		// key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if(launchType == 0){
				// Launch type 0: if backToMain or the list adapter's static isCollecting flag is
				// set, an empty message with code 9999 goes to "racescreen" and the flag is
				// cleared.
				if (backToMain || RaceListAdapter.isCollecting) {

					HashMap m = new HashMap();
					HandlerRegistry.getInstance().sendMessage2("racescreen", m,
							9999);
					RaceListAdapter.isCollecting = false;
				}
				
			}else {
				// Any other launch type returns result code 9 with the current attention count
				// under "payAttectionCount". The intent's target class is OngoingQuizFragment for
				// type 1 and QuizOngoingFragment otherwise.
				Intent intent = new Intent(this,
						launchType  == 1 ? OngoingQuizFragment.class
								: QuizOngoingFragment.class);
 
				Bundle data = new Bundle();
				data.putInt("payAttectionCount",
						matchData.getAttentionCount());
				intent.putExtras(data);
				setResult(9, intent);
			}
			
			finish();
			s = true;
		} else {
			s = super.onKeyDown(keyCode, event);
		}
		return s;
	}
	
	GuessDetail dataSource;
}
