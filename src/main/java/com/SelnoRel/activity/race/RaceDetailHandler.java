/*
 * Handler bound to RaceDetailActivity that adds no handling of its own and passes every message to
 * the base Handler.
 */
package com.SelnoRel.activity.race;

import android.os.Handler;
import android.os.Message;

class RaceDetailHandler extends Handler {
	final RaceDetailActivity activity;
	RaceDetailHandler(RaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
