/*
 * Handler registered by FooterMenu in which message 9999 re-evaluates the unclaimed-score marker
 * and other messages are ignored.
 */
package com.SelnoRel.activity.main;

import android.os.Handler;
import android.os.Message;

class FooterMenuHandler extends Handler{
	final FooterMenu menu;

	FooterMenuHandler(FooterMenu menu) {
		this.menu = menu;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg != null && 9999 == msg.what) {
			menu.refreshScoreVisibility();
		}
	}
}
