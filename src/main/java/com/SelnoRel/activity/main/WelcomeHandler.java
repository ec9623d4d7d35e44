/*
 * Handler whose every message, here the delayed splash message, calls
 * WelcomeActivity.checkVersion.
 */
package com.SelnoRel.activity.main;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler{
	final WelcomeActivity welcome;

	WelcomeHandler(WelcomeActivity welcome) {
		this.welcome = welcome;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		welcome.checkVersion();
	}
}
