/*
 * Runnable that logs under the AlarmAlert tag and then stops the host activity's alarm.
 */
package com.SelnoRel.activity.race;

import android.util.Log;

class AutoStopTask implements Runnable {
	final AlarmAlertActivity host;

	AutoStopTask(AlarmAlertActivity activity) {
		this.host = activity;
	}

	@Override
	public void run() {
		Log.i("AlarmAlert", "auto stop task run");
		host.stopAlarm();
	}
}
