/*
 * Handler bound to StartRaceActivity that adds no handling of its own and passes every message to
 * the base Handler.
 */
package com.SelnoRel.activity.race;

import android.os.Handler;
import android.os.Message;

class StartRaceHandler extends Handler {
	final StartRaceActivity activity;
	StartRaceHandler(StartRaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
