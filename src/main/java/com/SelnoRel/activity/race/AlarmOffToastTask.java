/*
 * Runnable that shows a long toast on the host activity saying the reminder has been turned off.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

class AlarmOffToastTask implements Runnable {
	final AlarmAlertActivity host;

	AlarmOffToastTask(AlarmAlertActivity activity) {
		this.host = activity;
	}

	@Override
	public void run() {
		Toast.makeText(host, "提醒关闭", Toast.LENGTH_LONG).show();
	}
}
