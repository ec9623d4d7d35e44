/*
 * Sets and cancels wake-up alarms that broadcast a SELNOREL_CALL intent ten minutes before a start
 * time. The intent carries the id, the start time and two team names. The id is both the
 * PendingIntent request code and an extra, which ties cancelCall to scheduleCall.
 */
package com.SelnoRel.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CallAlarms{
	/**
	 * Builds the same intent as scheduleCall, so the alarm set there for this id is cancelled.
	 */
	public static void cancelCall(int id,Context ct){
		Intent intent = new Intent(
				"android.intent.action.SELNOREL_CALL");
		intent.putExtra("id", id);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		PendingIntent sender = PendingIntent.getBroadcast(
				ct, id, intent, 0);
		AlarmManager am = (AlarmManager) ct
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}
	public static void scheduleCall(String startTime,String str1,String str2,int id,Context ct) {
		try {
			SimpleDateFormat formator = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			long now = new Date().getTime();
			// A start time not in yyyy/MM/dd HH:mm:ss form throws here, and the catch below
			// swallows it, so no alarm is set.
			long g = formator.parse(startTime).getTime() - now;
			// 只有比现在提前了，才需要闹钟
			if (g > 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(formator.parse(startTime));
				Intent intent = new Intent(
						"android.intent.action.SELNOREL_CALL");
				intent.putExtra("id", id);
				intent.putExtra("date", startTime);
				intent.putExtra("teamA", str1);
				intent.putExtra("teamB", str2);
				System.out.println(str1+"----clock---->"+str2);
				intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				PendingIntent sender = PendingIntent.getBroadcast(ct,
						id, intent, 0);
				AlarmManager am = (AlarmManager) ct
						.getSystemService(Context.ALARM_SERVICE);
				// The trigger is the start time minus 600000 ms, so a start at 20:00:00 fires at
				// 19:50:00. A start less than ten minutes away passes the check above but gets a
				// trigger time that has already passed.
				am.set(AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis() - 60 * 10 * 1000, sender);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
