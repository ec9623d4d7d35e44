// Stand-in for ShareSDK's FakeActivity: a page drawn into a host activity, which it closes on finish.
package cn.sharesdk.framework;

import android.app.Activity;

public class FakeActivity {

	protected Activity activity;

	public void onCreate() {
	}

	public void finish() {
		if (activity != null)
			activity.finish();
	}
}
