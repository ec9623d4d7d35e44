/*
 * Login screen. The profile from the tauth library reaches onQqComplete through qqListener and is
 * sent to the server by loginWithUser. LoginCallback ends a successful login by calling
 * onLoginSuccess, which closes the screen. qqListener and handler both hold this activity.
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;

import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	Button loginButton;
	private ImageView backButton;
	private String qqImageKey = "figureurl_qq_2";

	com.tencent.tauth.IUiListener qqListener = new QqLoginListener(this);

	Handler handler = new LoginHandler(this);

	/**
	 * value must be a JSONObject with nickname, figureurl_qq_2 and gender. A missing key throws
	 * JSONException, which is caught and printed, so no login request is sent. The sign name is
	 * sent empty.
	 */
	public void onQqComplete(Object value, String openId) {
		try {
			JSONObject jsonObject = (JSONObject) value;
			loginWithUser(openId, "0", jsonObject.getString("nickname"),
					jsonObject.getString("figureurl_qq_2"), "",
					jsonObject.getString("gender"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** LoginCallback's end of a successful login: this screen closes. */
	void onLoginSuccess() {
		finish();
	}

	/**
	 * Shows a popup anchored on loginButton before posting. LoginCallback gets openId and nickName
	 * along with the reply.
	 */
	public void loginWithUser(String openId, String registerType,
			String nickName, String photoFile, String signName, String sex) {
		showPopupWindow(loginButton);
		Map<String, Object> params = new DefaultParams();
		params.put("cmd", "users_login");
		params.put("OpenId", openId);// 用户openId
		params.put("RegisterType", "0");
		params.put("NickName", nickName);// 昵称
		params.put("PhotoFile", photoFile);// 头像
		// Concatenating with "" turns a null into the text "null".
		params.put("SignName", signName + "");// 签名
		params.put("Sex", sex + "");// 性别
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params,
				"post", this, new LoginCallback(this, openId, nickName), false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/** PersonalActivity, which runs the same QQ login from its tab, binds its own page instead. */
	void initViews() {
		// setContentView comes first because every findViewById below depends on it.
		setContentView(R.layout.layout_login);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("登录");
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new QqLoginClickListener(this));
		backButton.setOnClickListener(new LoginBackListener(this));
	}
}
