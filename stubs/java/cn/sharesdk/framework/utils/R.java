// Stand-in for ShareSDK's resource helper: finds the app's resources by name and converts dp to pixels.
package cn.sharesdk.framework.utils;

import android.content.Context;

public class R {

	/** The id of the drawable with this name, or 0. */
	public static int getBitmapRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** The id of the string with this name, or 0. */
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
