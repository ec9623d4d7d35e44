// Stand-in for the Tencent push SDK's logger: writes warnings to the Android log.
package com.tencent.android.tpush.log;

import android.util.Log;

public class TpnsLogger {

	public static void warn(String tag, String message) {
		Log.w(tag, message);
	}
}
