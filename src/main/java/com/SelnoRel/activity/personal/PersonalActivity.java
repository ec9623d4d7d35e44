/*
 * initViews binds the layout and gives one PersonalClickListener to thirteen views, including the
 * inherited loginButton. showUser picks one of the two panels based on MyApplication.userInfo and
 * runs on every onResume and after a login. doSign posts do_sign through SignInCallback, and
 * refreshUnGetScore reloads the user through UserInfoCallback2. Both read the user id from
 * userInfo, so they need a signed-in user.
 */
package com.SelnoRel.activity.personal;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.angel.devil.view.AsyncImageView;
import com.tencent.tauth.Tencent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The personal tab. Signed out it shows the QQ login button, whose flow is LoginActivity's (qqListener,
 * handler, loginButton are inherited); signed in it shows the user and the entries PersonalClickListener
 * routes.
 */
public class PersonalActivity extends LoginActivity {
	/** The QQ client, shared with the login screen and ShareManager. */
	public static Tencent tencentTauth;
	static com.tencent.connect.UserInfo qqConnect;

	AsyncImageView headImage;
	TextView nameText;
	TextView scoreText;
	Button signButton;
	TextView settingButton;
	RelativeLayout attentionLayout;
	RelativeLayout scoreLayout;
	RelativeLayout memberLayout;
	RelativeLayout prizeLayout;
	RelativeLayout turntableLayout;
	RelativeLayout qaLayout;
	RelativeLayout circleLayout;
	RelativeLayout exitLayout;
	ScrollView infoScroll;
	LinearLayout loginLayout;
	TextView loginTitleText;
	Dialog dialog;
	/** The day format of the stored last sign-in ("lastSignTime" + user id). */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * This replaces the login screen's layout with the personal one. Because loginButton is the
	 * inherited field, the inherited login flow gets this layout's button.
	 */
	@Override
	void initViews() {
		setContentView(R.layout.layout_personal_center);
		headImage = (AsyncImageView) findViewById(R.id.iv_center_head);
		nameText = (TextView) findViewById(R.id.tv_center_name);
		scoreText = (TextView) findViewById(R.id.tv_center_score);
		signButton = (Button) findViewById(R.id.btn_center_sign);
		settingButton = (TextView) findViewById(R.id.tv_center_setting);
		attentionLayout = (RelativeLayout) findViewById(R.id.layout_center_attention);
		scoreLayout = (RelativeLayout) findViewById(R.id.layout_center_score);
		memberLayout = (RelativeLayout) findViewById(R.id.layout_center_member);
		prizeLayout = (RelativeLayout) findViewById(R.id.layout_center_prize);
		turntableLayout = (RelativeLayout) findViewById(R.id.layout_center_turntable);
		qaLayout = (RelativeLayout) findViewById(R.id.layout_center_qa);
		circleLayout = (RelativeLayout) findViewById(R.id.layout_center_circle);
		exitLayout = (RelativeLayout) findViewById(R.id.layout_center_exit);
		infoScroll = (ScrollView) findViewById(R.id.sv_center_info);
		loginLayout = (LinearLayout) findViewById(R.id.layout_center_login);
		loginTitleText = (TextView) findViewById(R.id.tv_center_logintitle);
		loginButton = (Button) findViewById(R.id.btn_center_login);
		PersonalClickListener listener = new PersonalClickListener(this);
		// The thirteen views share one listener, which has to tell them apart by the view it
		// receives.
		View[] clickable = { headImage, nameText, signButton, settingButton, attentionLayout, scoreLayout,
				memberLayout, prizeLayout, turntableLayout, qaLayout, circleLayout, exitLayout, loginButton };
		for (View view : clickable) {
			view.setOnClickListener(listener);
		}
	}

	/** Shows the signed-in user (name, points, head, today's sign-in), or the login button. */
	void showUser() {
		// When signed out only the login panel is shown, and the code below, which reads userInfo,
		// is skipped.
		if (MyApplication.userInfo == null) {
			infoScroll.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			return;
		}
		infoScroll.setVisibility(View.VISIBLE);
		loginLayout.setVisibility(View.GONE);
		nameText.setText(MyApplication.userInfo.getNickname());
		scoreText.setText("积分：" + MyApplication.userInfo.getScore());
		headImage.setDefaultImage(R.drawable.default_head);
		headImage.setImageUrl(MyApplication.userInfo.getPhotoFile());
		// The key is per user, so user 42 reads "lastSignTime42". With no stored day the
		// comparison fails and signing stays open.
		String lastSignTime = AppPreferences.getPreferences(this)
				.getString("lastSignTime" + MyApplication.userInfo.getUserId(), "");
		// Today's date is formatted as yyyy-MM-dd in the device's default time zone and compared
		// as text with the stored day.
		boolean signed = dateFormat.format(new Date()).equals(lastSignTime);
		// Once the user has signed today, the button is disabled so a second sign-in cannot be
		// sent from here.
		signButton.setEnabled(!signed);
		signButton.setText(signed ? "已签到" : "每日签到");
	}

	@Override
	void onLoginSuccess() {
		showUser();
	}

	public void doSign() {
		// The popup is anchored at the sign button while do_sign runs.
		showPopupWindow(signButton);
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "do_sign");
		// userInfo is read without a null check, so this may run only while signed in.
		params.put("UsersID", MyApplication.userInfo.getUserId());
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post", this,
				new SignInCallback(this), false);
	}

	/** Reloads the user, whose unclaimed score a sign-in has raised. */
	public void refreshUnGetScore() {
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_users_by_id");
		params.put("UsersID", MyApplication.userInfo.getUserId());
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this,
				new UserInfoCallback2(this), false);
	}

	/** The rest of a logout (LogoutConfirmListener has reset the page and the user). */
	public void logout() {
		// This clears the stored ban end time as well.
		MyApplication.banEndTime = null;
	}

	@Override
	protected void onResume() {
		// Returning from any screen re-reads the name, points and sign state.
		super.onResume();
		showUser();
	}

	@Override
	protected void onDestroy() {
		// This activity is taken off the app's activity stack before the platform tears it down.
		MyApplication.activityStack.remove(this);
		super.onDestroy();
	}
}
