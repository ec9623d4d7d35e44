/*
 * After a QQ login succeeds, it builds a UserInfo client from the stored token and disables the
 * login button. It then records the returned openid and requests the user's info through
 * QqLoginCallback. An error posts message 2223 so LoginHandler re-enables the button.
 */
package com.SelnoRel.activity.personal;

import android.os.Message;

import com.tencent.connect.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener extends QqAuthCallback {
	String openId = "";
	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void handleResponse(JSONObject object) {
		PersonalActivity.qqConnect = new UserInfo(activity,
				PersonalActivity.tencentTauth.getQQToken());

		try {
			// The button stays disabled until LoginHandler or LoginCallback enables it again.
			activity.loginButton
					.setEnabled(false);
			// If openid is missing, openId keeps its earlier value, "" at first, and the user info
			// request still goes ahead.
			openId = object.getString("openid");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		PersonalActivity.qqConnect
				.getUserInfo(new QqLoginCallback(this));
	}

	@Override
	public void onError(com.tencent.tauth.UiError e) {
		super.onError(e);
		Message messge = new Message();
		messge.what = 2223;
		activity.handler.sendMessage(messge);
	}

}
