package com.SelnoRel.activity.race;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the alarm when the music service is told to stop ("com.android.fm.stopmusicservice").
 */
class StopMusicReceiver extends BroadcastReceiver {
	final AlarmAlertActivity host;

	StopMusicReceiver(AlarmAlertActivity activity) {
		this.host = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any intent delivered here stops the alarm, and the registered filter decides which
		// broadcasts arrive.
		host.stopAlarm();
	}
}
