/*
 * Main tab screen that hosts five activities in a TabHost, switched through a radio group by
 * TabCheckListener. onCreate registers a handler for score updates, builds the views and then the
 * tabs, and restores the saved user from preferences. A restored user triggers two server
 * requests: one refreshes the user details and one records the login date. refreshScoreVisibility
 * shows a round marker when the user has score to claim; it runs on resume, after the user refresh
 * and on handler message 9999.
 */
package com.SelnoRel.activity.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.community.CommunityActivity;
import com.SelnoRel.activity.information.InformationActivity;
import com.SelnoRel.activity.personal.PersonalActivity;
import com.SelnoRel.activity.quiz.QuizActivity;
import com.SelnoRel.activity.race.RaceActivity;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.util.HandlerRegistry;
import com.SelnoRel.util.MatchJsonParser;

import java.util.Map;

import org.json.JSONObject;

public class FooterMenu extends TabActivity {
	private RadioGroup tabGroup;
	private RadioButton quizRadio;
	private RadioButton informationRadio;
	private View personalRoundView;
	/**
	 * Package-private so TabCheckListener can switch tabs by tag.
	 */
	TabHost tabHost;
	private long lastBackPressTime = 0L;
	/**
	 * Created with the instance so it exists before onCreate registers it.
	 */
	private Handler messageHandler = new FooterMenuHandler(this);
	
	
	/**
	 * Must run before initTabs, which checks informationRadio or quizRadio and attaches a listener
	 * to tabGroup.
	 */
	private void initViews() {
		
		this.tabGroup = (RadioGroup) this.findViewById(R.id.home_radio_button_group);
		this.quizRadio = ((RadioButton) this.findViewById(R.id.tabcut_tab_quiz));
		this.informationRadio = ((RadioButton) this.findViewById(R.id.tabcut_tab_information)); 
		this.personalRoundView = this.findViewById(R.id.view_personal_round);
	}
	
	private void initTabs() {
		
		tabHost = getTabHost();

		Intent intent1 = new Intent(this,InformationActivity.class);
		Intent intent2 = new Intent(this,RaceActivity.class);
		Intent intent3 = new Intent(this,CommunityActivity.class);
		Intent intent4 = new Intent(this,QuizActivity.class);
		Intent intent5 = new Intent(this, PersonalActivity.class);
		
		
		// Tabs are selected by tag, not index, so each tag string must match the one used in
		// TabCheckListener.
		tabHost.addTab(tabHost.newTabSpec("RACE_ACTIVITY")
				.setIndicator("RACE_ACTIVITY")
				.setContent(intent2));
		tabHost.addTab(tabHost.newTabSpec("INFORMATION_ACTIVITY")
				.setIndicator("INFORMATION_ACTIVITY")
				.setContent(intent1));
		tabHost.addTab(tabHost.newTabSpec("QUIZ_ACTIVITY")
				.setIndicator("QUIZ_ACTIVITY")
				.setContent(intent4));	
		tabHost.addTab(tabHost.newTabSpec("COMMUNITY_ACTIVITY")
				.setIndicator("COMMUNITY_ACTIVITY")
				.setContent(intent3));	
		tabHost.addTab(tabHost.newTabSpec("SETUP_ACTIVITY")
				.setIndicator("SETUP_ACTIVITY")
				.setContent(intent5));
		
		// Picks the starting tab from MyApplication.unreadCount: 1 or 2 opens information, 3 opens
		// quiz, and anything else opens race; only the first two cases also check a radio button.
		if(MyApplication.unreadCount == 1){
			tabHost.setCurrentTabByTag("INFORMATION_ACTIVITY");
			informationRadio.setChecked(true);
		}else if(MyApplication.unreadCount == 2){
			tabHost.setCurrentTabByTag("INFORMATION_ACTIVITY");
			informationRadio.setChecked(true);
		}else if(MyApplication.unreadCount == 3){
			tabHost.setCurrentTabByTag("QUIZ_ACTIVITY");
			quizRadio.setChecked(true);
		}else{
			tabHost.setCurrentTabByTag("RACE_ACTIVITY");
		}
		
		// Attached after the initial setChecked calls, so those calls do not trigger another tab
		// switch.
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}
	
	/**
	 * Restores the user saved as JSON under "userInfoJson"; an empty or missing entry skips
	 * everything, and parse errors are only logged.
	 */
	public void loadUserInfo() {
		try {
			String userInfoString = AppPreferences.getPreferences(this).
					getString("userInfoJson", "");
			if (!"".equals(userInfoString)) {
				MyApplication.userInfo = MatchJsonParser.parseCurrentUser(
						new JSONObject(userInfoString));
				// userName receives the user id.
				MyApplication.userName = MyApplication.userInfo.getUserId();
				MyApplication.banEndTime = MyApplication.userInfo.getBlackEndTime();
				fetchUserById();
				updateLoginDate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Needs MyApplication.userInfo to be non-null; the reply goes to UserInfoCallback, which
	 * recomputes the score marker.
	 */
	public void fetchUserById() {
		Map<String, String> paramsMap = new DefaultParams();
		paramsMap.put("cmd", "get_users_by_id");
		paramsMap.put("UsersID", MyApplication.userInfo.getUserId()+"");
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl,paramsMap, 
				"get", this, new UserInfoCallback(this),
				false);
	}
	
	/**
	 * Also needs a non-null userInfo; UserLoginDateCallback only checks that the reply parses.
	 */
	public void updateLoginDate(){
		Map<String, String> paramsMap = new DefaultParams();
		paramsMap.put("cmd", "update_LoginDate");
		paramsMap.put("UsersId", MyApplication.userInfo.getUserId()+"");
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, paramsMap, 
				"get", this, new UserLoginDateCallback(this),
				false);
	}
	/**
	 * Shown when either the unclaimed flag is set or getUnGetScore is positive; a false flag with
	 * a score of 0, or a null user, hides it.
	 */
	public void refreshScoreVisibility() {
		if (MyApplication.userInfo != null && (MyApplication.userInfo.hasUnclaimedScore() ||
				MyApplication.userInfo.getUnGetScore() > 0)) {
			personalRoundView.setVisibility(View.VISIBLE);
		} else {
			personalRoundView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Messages routed to this tag reach FooterMenuHandler, which refreshes the score marker.
		HandlerRegistry.getInstance().addHandler(messageHandler, "userUnGetScoreTag");
		setContentView(R.layout.menu);
		initViews();
		initTabs();
		loadUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshScoreVisibility();
	}
	
}
