/*
 * Handler bound to the detail activity whose handleMessage only calls the base Handler method, so
 * messages sent to it have no further effect.
 */
package com.SelnoRel.activity.race;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class IngRaceHandler extends Handler {
	final IngRaceDetailActivity host;

	IngRaceHandler(IngRaceDetailActivity activity) {
		this.host = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
