package com.SelnoRel.activity.personal;

import android.os.Message;

import com.tencent.connect.a_2;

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
		PersonalActivity.qqConnect = new a_2(activity,
				PersonalActivity.tencentTauth.b());

		try {
			activity.loginButton
					.setEnabled(false);
			openId = object.getString("openid");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		PersonalActivity.qqConnect
				.a(new QqLoginCallback(this));
	}

	@Override
	public void onError(com.tencent.tauth.d e) {
		super.onError(e);
		Message messge = new Message();
		messge.what = 2223;
		activity.handler.sendMessage(messge);
	}

}
