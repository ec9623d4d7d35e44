package com.SelnoRel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

/**
 * Rings the alarm tone in a loop and vibrates until the alert screen stops the service or the
 * "com.way.note.STOP_ALARM" broadcast arrives.
 */
public class AlarmService extends Service {
	public static final String TAG = "AlarmService";
	/**
	 * Action of the last broadcast AlarmReceiver got.
	 */
	String action;
	private MediaPlayer player;
	private Vibrator vibrator;
	private AlarmReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		receiver = new AlarmReceiver(this);
		registerReceiver(receiver, new IntentFilter("com.way.note.STOP_ALARM"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A second start replaces the running alarm: the old player is released and vibration
		// cancelled before the new tone begins.
		stopAlarm();
		if (intent == null) {
			// With no intent there is no tone or vibrate setting to read.
			return START_NOT_STICKY;
		}
		// "defalut" (as the alert screen sends it) stands for the system alarm tone.
		String uri = intent.getStringExtra("uri");
		Uri tone = uri == null || "defalut".equals(uri)
				? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) : Uri.parse(uri);
		try {
			player = new MediaPlayer();
			// The alarm stream, so the tone follows the alarm volume.
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			player.setLooping(true);
			player.setDataSource(this, tone);
			player.prepare();
			player.start();
		} catch (Exception e) {
			// A tone that cannot play is only logged; the vibration below still runs.
			Log.e(TAG, "cannot play " + tone, e);
		}
		if (intent.getBooleanExtra("isvibrate", false)) {
			// 500 ms off, then 500 ms on, repeated from index 0 until cancel.
			vibrator.vibrate(new long[] { 500, 500 }, 0);
		}
		return START_NOT_STICKY;
	}

	/**
	 * Silences the tone and the vibration.
	 */
	public void stopAlarm() {
		if (player != null) {
			player.release();
			player = null;
		}
		vibrator.cancel();
	}

	/**
	 * Ends the service once the alarm is stopped.
	 */
	public void cleanUp() {
		stopSelf();
	}

	@Override
	public void onDestroy() {
		stopAlarm();
		// Pairs with the registerReceiver in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
