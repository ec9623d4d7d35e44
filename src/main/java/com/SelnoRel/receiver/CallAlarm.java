package com.SelnoRel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.SelnoRel.activity.race.AlarmAlertActivity;

/**
 * Receives the match reminder set by CallAlarms.scheduleCall and opens the alert screen; the
 * alert screen's close broadcast only clears the flag.
 */
public class CallAlarm extends BroadcastReceiver {
	/**
	 * True while a reminder is showing.
	 */
	public static boolean isAlarmOn = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The close broadcast must return here; going on would open the alert screen again.
		if ("onReceive:action.CALL_CLOSE".equals(intent.getAction())) {
			isAlarmOn = false;
			return;
		}
		isAlarmOn = true;
		// Hands on id, date, teamA and teamB.
		Intent alert = new Intent(context, AlarmAlertActivity.class);
		alert.putExtras(intent);
		// A receiver's context is not an activity, so starting one needs FLAG_ACTIVITY_NEW_TASK.
		alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alert);
	}
}
