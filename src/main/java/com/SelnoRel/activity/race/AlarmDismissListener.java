/*
 * Click handler that stops the host's ringing alarm and then cancels its notification.
 */
package com.SelnoRel.activity.race;

import android.view.View;

class AlarmDismissListener implements View.OnClickListener {
	final AlarmAlertActivity host;

	AlarmDismissListener(AlarmAlertActivity activity) {
		this.host = activity;
	}

	@Override
	public void onClick(View v) {
		host.stopAlarm();
		host.cancelNotification();
	}
}
