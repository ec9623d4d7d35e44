/*
 * Receives messages from the QQ login callbacks on the handler's own thread. Message 2223
 * re-enables the login button and shows a toast. Message 2222 passes the user info object and the
 * openId from its data bundle to onQqComplete, and other codes are ignored.
 */
package com.SelnoRel.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 2223) {
			activity.loginButton
					.setEnabled(true);
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 2222) {
			activity.onQqComplete(msg.obj,
					msg.getData().getString("openId"));
		}

	}

}
