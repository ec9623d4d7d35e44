/*
 * Creates the shared Tencent instance on PersonalActivity with AppConfig.appId the first time it
 * is needed, then reuses it. It starts a QQ login with scope "all" and sends the result to the
 * activity's qqListener.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.config.AppConfig;

class QqLoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	QqLoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		if (PersonalActivity.tencentTauth == null) {
			PersonalActivity.tencentTauth = com.tencent.tauth.Tencent
					.createInstance(AppConfig.appId,
							activity);
		}
		PersonalActivity.tencentTauth.login(
				activity, "all",
				activity.qqListener);
	}

}
