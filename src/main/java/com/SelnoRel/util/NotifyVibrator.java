/*
 * On each location notification, vibrates for 1000 ms using the vibrator of the Location app held
 * in app.
 */
package com.SelnoRel.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

/**
 * 位置提醒，当到达或离开设置的地理位置范围时，触发设置的震动，
 * 
 */

public class NotifyVibrator extends BDNotifyListener {
	Location app;
	@Override
	public void onNotify(BDLocation mlocation, float distance) {
		app.vibrator.vibrate(1000);
	}
}
