/*
 * Broadcast receiver that stops the host's alarm only when the received intent's action equals the
 * stop-alarm action string.
 */
package com.SelnoRel.activity.race;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmStopReceiver extends BroadcastReceiver {
	final AlarmAlertActivity host;

	AlarmStopReceiver(AlarmAlertActivity activity) {
		this.host = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is written into the host's teamName field, replacing whatever it held, before
		// being compared; a null action skips the stop.
		host.teamName = intent.getAction();
		if (host.teamName != null && host.teamName.equals("com.way.note.STOP_ALARM")) {
			host.stopAlarm();
		}
	}
}
