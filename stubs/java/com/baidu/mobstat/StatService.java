// Stand-in for Baidu's statistics service: records page starts and ends, and resumes and pauses, in memory.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

	/** Entries like "pageStart 登录" or "resume LoginActivity", oldest first. */
	public static final List<String> events = new ArrayList<String>();

	public static void onPageStart(Context context, String pageName) {
		events.add("pageStart " + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		events.add("pageEnd " + pageName);
	}

	public static void onResume(Context context) {
		events.add("resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		events.add("pause " + context.getClass().getSimpleName());
	}
}
