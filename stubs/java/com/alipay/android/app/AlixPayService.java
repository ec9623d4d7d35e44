// Stand-in for the Alipay pay service that PayHelper binds: every payment answers unpaid (cancelled) unless a test has called setPaidForTest(true).
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlixPayService extends Service {

	static boolean paidForTest;

	/** For tests only: nothing in the app calls it. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new PayBinder();
	}
}
