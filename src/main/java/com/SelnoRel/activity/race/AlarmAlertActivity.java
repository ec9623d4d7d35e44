/*
 * Shows a full-screen reminder for an upcoming match and rings an alarm. onCreate reads the team
 * names from the intent, wakes the screen and lifts the keyguard when needed, registers a
 * stop-alarm receiver, and posts an ongoing notification whose tap broadcasts that receiver's
 * action. It then starts AlarmService only when no call is active, schedules a 55-second auto-stop
 * and registers a stop-music receiver. stopAlarm is the shared shutdown path: it clears
 * CallAlarm.isAlarmOn, cancels the timeout, stops the service, unregisters both receivers and
 * finishes. onStop releases the wake lock and turns the keyguard back on.
 */
package com.SelnoRel.activity.race;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.activity.R;
import com.SelnoRel.receiver.CallAlarm;
import com.SelnoRel.service.AlarmService;

import java.util.Calendar;

public class AlarmAlertActivity extends Activity {

	/**
	 * Set only when the alarm service is actually started; it stays 0 when a call is in progress.
	 */
	private long startTime;
	/**
	 * Stays null when the screen was already on, which is why onStop checks it.
	 */
	private PowerManager.WakeLock wakeLock;
	// 通知管理
	private NotificationManager notificationManager;

	// 比赛时间字符串,A队名称字符串,B队名称字符串,提醒内容字符串
	private String matchDate,teamAName,teamBName,alertMessage;
	// 关闭闹钟广播接收器收到的action
	String teamName;
	
	/**
	 * Must be bound by initViews before readIntentExtras writes the alert text into it.
	 */
	private TextView bodyText;
	
	// runnable的延迟秒数
	int timeoutSeconds = 55;
	
	/**
	 * Created while the activity is constructed on the main thread, so timeoutRunnable and
	 * finishRunnable run on the UI thread.
	 */
	private Handler handler = new Handler();
	KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	
	//停止音乐广播接收器
	private BroadcastReceiver stopMusicReceiver = new StopMusicReceiver( AlarmAlertActivity.this );
	//超时后自动停闹钟的runnable
	private Runnable timeoutRunnable = new AutoStopTask( this );
	


	/**
	 * 通常返回键触发 取消通知 关闭闹钟
	 * */
	@Override
	public void onBackPressed() {
		// stopAlarm already calls finish(), so the notification is cancelled after the activity
		// has been told to finish, not before.
		stopAlarm();
		cancelNotification();
		super.onBackPressed();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_alarm_alert);
		
		// Order matters: bodyText must exist before readIntentExtras fills it, and alertMessage
		// must be built before showNotification uses it as ticker text; without extras the ticker
		// is null.
		initViews();
		
		// 从传入参数中读取相应数据
		readIntentExtras();
		// 绑定唤醒锁
		acquireWakeLock();
		// 注册关闭闹钟广播接收器
		registerStopAlarmReceiver();
		// 显示闹钟通知
		showNotification();
		// 启动闹钟
		startAlarm();
		// 启动自停程序
		scheduleTimeout();
		// 注册停止音乐广播接收器
		registerStopMusicReceiver();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.v("AlarmAlert", "OnResume");

	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v("AlarmAlert", "onPause");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		Log.v("AlarmAlert", "onStop");
		try {
			if (wakeLock != null) {
				// With reference counting off, a single release drops the lock, and a repeated
				// onStop does not throw for releasing a lock it no longer holds.
				wakeLock.setReferenceCounted(false);
				wakeLock.release();
			}
			if (keyguardLock != null) {
				keyguardLock.reenableKeyguard();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	/**
	 * 点击闹钟窗口 以外区域 产生触摸事件
	 * 
	 * @param activity 传入的请求关闭 闹钟窗口
	 * @param event 触发事件
	 * */
	private boolean isOutsideTouch(Activity activity, MotionEvent event) {
		// Coordinates are relative to the window, and the slop margin counts near-edge touches as
		// inside. With slop 16 and width 600, x = -20 is outside and x = 610 is inside.
		int x = (int) event.getX();
		int y = (int) event.getY();
		int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
		View decorView = activity.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isOutsideTouch(this, event)) {
				// Returning true before calling super keeps Activity's default
				// close-on-outside-touch from finishing the alert.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 
	 * 注册停止音乐广播接收器
	 */
	private void registerStopMusicReceiver() {
		IntentFilter stopMusicFilter = new IntentFilter( "com.android.fm.stopmusicservice" );
		registerReceiver( stopMusicReceiver, stopMusicFilter );
	}

	/**
	 * 
	 * 调用runnable在指定时间后执行
	 */
	private void scheduleTimeout()
	{
		// 55 * 1000 = 55000 ms; stopAlarm removes this callback, so the auto-stop only fires if
		// nobody dismissed the alarm first.
		handler.postDelayed(timeoutRunnable, timeoutSeconds * 1000);
	}
	
	
	/**
	 * 
	 * 初始化控件
	 */
	private void initViews()
	{
		bodyText = (TextView) findViewById(R.id.tv_body);
		((Button) findViewById( R.id.btn_close )).setOnClickListener( new AlarmDismissListener( this ) );
	}

	
	/**
	 * 注册关闭闹钟广播接收器
	 */
	private void registerStopAlarmReceiver()
	{
		IntentFilter stopAlarmFilter = new IntentFilter();
		stopAlarmFilter.addAction( "com.way.note.STOP_ALARM" );
		// The same action that the notification's PendingIntent broadcasts, so tapping the
		// notification reaches this receiver.
		registerReceiver( stopAlarmReceiver, stopAlarmFilter );
	}

	
	/**
	 * 从传入参数中读取 比赛时间字符串,A队名称字符串,B队名称字符串
	 */
	private void readIntentExtras()
	{
		Bundle extras = getIntent().getExtras();
		// Without extras, alertMessage stays null and bodyText keeps its layout text.
		if (extras != null)
		{
			try
			{
				matchDate = extras.getString("date");
				teamAName = extras.getString("teamA");
				teamBName = extras.getString("teamB");
				alertMessage = "比赛'" + teamAName + "'对阵'" + teamBName + "'"+ "即将开始，请及时查看";
				bodyText.setText(alertMessage);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * 显示闹钟通知(当闹钟开启 的时候)
	 */
	private void showNotification()
	{
		// 获得通知管理
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 新建一个通知
		Notification notification = new Notification();
		// 获取系统时间
		long now = System.currentTimeMillis();
		// 设置通知图标
		notification.icon = R.drawable.ic_launcher;
		// 设置滚动文字的提示信息
		notification.tickerText = alertMessage;
		// 当前系统时间
		notification.when = now;
		// 震动
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// 提示框弹出时间 = 系统时间 + 一分钟
		Calendar alertTime = Calendar.getInstance();
		// Now plus 60 s, formatted as kk:mm in the notification text; at 14:59:30 it shows 15:00.
		alertTime.setTimeInMillis(System.currentTimeMillis() + 1000 * 60);
		// 利用intent启动广播,传递param参数给接收器,用于关闭闹钟
		Intent stopIntent = new Intent();
		stopIntent.setAction("com.way.note.STOP_ALARM");
		// Request code 0 and no flags: every alert shares this one broadcast PendingIntent.
		PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 0, stopIntent, 0);
		// 设置通知标题,弹出时间,
		notification.setLatestEventInfo(this, 
										  "关注提醒", 
								getResources().getString(R.string.click_cancel, (String) DateFormat.format("kk:mm", alertTime)),	
										  stopPendingIntent);
		// 设置通知为点击后自动取消且持续显示
		notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
		// ONGOING keeps the user from swiping the notification away; AUTO_CANCEL removes it when
		// tapped.
		notification.flags = (Notification.FLAG_ONGOING_EVENT | notification.flags);
		Log.v("AlarmAlert", "notify()");
		// 可以理解为执行这个通知
		notificationManager.notify(100000010, notification);

	}

	/**
	 * 取消通知
	 * */
	final void cancelNotification() {
		// notificationManager is null only if showNotification never ran; the flag is reset only
		// in that case too.
		if (notificationManager != null) {
			CallAlarm.isAlarmOn = false;
			// Must match the id passed to notify in showNotification.
			notificationManager.cancel(100000010);
		}
	}
	

	/**
	 * 启动闹钟服务(通话中则关闭闹钟)
	 */
	private void startAlarm()
	{
		Intent alertIntent = new Intent("com.android.deskclock.ALARM_ALERT");
		sendBroadcast(alertIntent);
		// The alarm only sounds when no call is in progress.
		boolean callIdle = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getCallState()==TelephonyManager.CALL_STATE_IDLE;
				
		// CALL_STATE_IDLE means no call is ringing or active; only then does the alarm sound.
		if (callIdle)
		{
			Intent serviceIntent = new Intent(this, AlarmService.class);
			serviceIntent.putExtra("uri", "defalut");
			serviceIntent.putExtra("isvibrate", true);
			serviceIntent.putExtra("rings", "defalut");
			startService(serviceIntent);
			setVolumeControlStream(AudioManager.STREAM_ALARM);
			startTime = System.currentTimeMillis();
			Log.v("AlarmAlert", "AlarmAlert:mStartTime=" + startTime);
		}
		else
		{
			Toast.makeText(this, "闹铃关闭", Toast.LENGTH_LONG).show();
			// finish() does not leave onCreate early, so scheduleTimeout and
			// registerStopMusicReceiver still run after this branch.
			finish();
			unregisterReceiver(stopAlarmReceiver); 
		}
	}
	
	
	
	
	/**
	 * 绑定唤醒锁
	 */
	private void acquireWakeLock()
	{
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		
		// With the screen off, ACQUIRE_CAUSES_WAKEUP turns it on at dim level; the keyguard is
		// only disabled if the device is locked.
		if (!powerManager.isScreenOn()) // 如果屏幕未打开
		{
			wakeLock = powerManager.newWakeLock(
					PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
			wakeLock.acquire();
			if (keyguardManager.inKeyguardRestrictedInputMode()) // 键盘的输入模式是否有限制
			{
				keyguardLock = keyguardManager.newKeyguardLock("");
				keyguardLock.disableKeyguard();
			}
		} else if (powerManager.isScreenOn()&& keyguardManager.inKeyguardRestrictedInputMode()) {
			keyguardLock = keyguardManager.newKeyguardLock("");
			keyguardLock.disableKeyguard();
		}
	}

	
	/**
	 * 闹钟停止操作 停闹钟,停服务,关闭广播接收器
	 */

	public void stopAlarm() {

		// Tells CallAlarm to close, addressed to it directly through the explicit component.
		Intent closeIntent = new Intent(this, CallAlarm.class);
		closeIntent.setAction("onReceive:action.CALL_CLOSE");
		sendBroadcast(closeIntent);
		System.out.println("关闭闹钟");
		
		// 重置闹钟状态标记
		CallAlarm.isAlarmOn = false;
		//取消runnable任务
		handler.removeCallbacks( timeoutRunnable );
		Intent serviceIntent = new Intent(this, AlarmService.class);
		Log.v("AlarmAlert", "closeMediaPlayer()");
		stopService(serviceIntent);
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		Intent doneIntent = new Intent("com.android.deskclock.ALARM_DONE");
		sendBroadcast(doneIntent);
		// Posted rather than run directly, so AlarmOffToastTask runs after this method has
		// returned.
		handler.post(finishRunnable);
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which happens when stopAlarm runs a second time or after startAlarm's busy-line
			// branch has already unregistered stopAlarmReceiver.
			unregisterReceiver(stopAlarmReceiver);
			//关闭停止音乐广播接收器
			unregisterReceiver(stopMusicReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}
	
	
	
	/**
	 * 
	 * 停止闹钟广播接收器
	 */
	private BroadcastReceiver stopAlarmReceiver = new AlarmStopReceiver ( this );

	
	/**
	 * 
	 * 关闭闹钟时投递到UI线程的任务
	 */
	Runnable finishRunnable = new AlarmOffToastTask( this );

	
	/**
	 * 切换横屏竖屏时调用
	 * */
	@Override
	public void onConfigurationChanged(Configuration config) {
		int orientation = config.orientation;
		super.onConfigurationChanged(config);
	}

}
