/*
 * Each server call builds DefaultParams with a cmd and the user id, sends them through
 * httpRequester, and leaves the answer to its own callback: ScoreGetCallback, ExchangeCallback,
 * PropListCallback or UserInfoCallback. onCreate first shows the stored points through
 * refreshIntegral, then asks for fresh user data and the card list. Coming back from any child
 * screen reloads the cards. finish reads hasUnGetScore to decide whether the caller receives
 * result 1.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分中心: claims the unclaimed score, shows the card counts and exchanges 2500 points for a like
 * card; links to the ranking, the score history, the rules and the card purchases.
 */
public class MemberIntegralActivity extends BaseActivity {

	/**
	 * These are the eight clickable entries; all of them share one MemberIntegralClickListener.
	 */
	View backButton, receiveButton, hdIntegralText, doubleCardText, likeCardText, insureCardText, rankText, memberListText;
	TextView doubleCardCountText, insureCardCountText, likeCardCountText;
	TextView scoreText, unGetScoreText;
	int pageFlag;
	/**
	 * A raw list of card records. onActivityResult empties it before loadProps runs again.
	 */
	List stagePropertyList = new ArrayList();
	boolean hasUnGetScore;

	public void doGetScore() {
		// The claim is sent as a post, with the popup anchored at the receive button.
		showPopupWindow(receiveButton);
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "do_get_score");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post", this, new ScoreGetCallback(this), false);
	}

	public void exchangeLikeCard() {
		// No point balance is checked here; the exchange is left entirely to the server and
		// ExchangeCallback.
		showPopupWindow(likeCardText);
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "do_exchange_card");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post", this, new ExchangeCallback(this), false);
	}

	public void loadProps() {
		// A get request without a loading popup, sent for the signed-in user's cards.
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_stageproperty_list");
		params.put("usersId", MyApplication.userInfo.getUserId() + "");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new PropListCallback(this), false);
	}

	public void loadUserInfo() {
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_users_by_id");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new UserInfoCallback(this), false);
	}

	/** Shows the points and the unclaimed points of the signed-in user. */
	public void refreshIntegral() {
		// This reads MyApplication.userInfo as it is, so userInfo must not be null. It lets
		// onCreate show values before loadUserInfo answers.
		scoreText.setText("当前积分:" + MyApplication.userInfo.getScore());
		unGetScoreText.setText("待领取积分:" + MyApplication.userInfo.getUnGetScore());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_integral);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("积分中心");
		backButton = findViewById(R.id.iv_usercenter_myconcern_back);
		receiveButton = findViewById(R.id.btn_integral_receive);
		hdIntegralText = findViewById(R.id.tv_integral_rule);
		doubleCardText = findViewById(R.id.tv_integral_double);
		insureCardText = findViewById(R.id.tv_integral_insure);
		likeCardText = findViewById(R.id.tv_integral_like);
		rankText = findViewById(R.id.tv_integral_rank);
		memberListText = findViewById(R.id.tv_integral_memberlist);
		doubleCardCountText = (TextView) findViewById(R.id.tv_integral_doublecount);
		insureCardCountText = (TextView) findViewById(R.id.tv_integral_insurecount);
		likeCardCountText = (TextView) findViewById(R.id.tv_integral_likecount);
		scoreText = (TextView) findViewById(R.id.tv_integral_score);
		unGetScoreText = (TextView) findViewById(R.id.tv_integral_unget);
		MemberIntegralClickListener listener = new MemberIntegralClickListener(this);
		for (View v : new View[] { backButton, receiveButton, hdIntegralText, doubleCardText, insureCardText, likeCardText, rankText, memberListText })
			v.setOnClickListener(listener);
		// The stored values are drawn first so the screen is filled before either request returns.
		refreshIntegral();
		loadUserInfo();
		loadProps();
	}

	/** Back from a card purchase (request 1): the counts are read again from the server. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This runs for every request code and result, not only 1. The list is emptied before the
		// reload begins.
		stagePropertyList.clear();
		loadProps();
	}

	/** A claim made here is reported to the personal page (request 1). */
	@Override
	public void finish() {
		// When hasUnGetScore is false, the default result is left in place.
		if (hasUnGetScore)
			setResult(1);
		super.finish();
	}
}
