/*
 * Click handler for SetupActivity: back finishes the activity, the about row opens
 * WebViewShowInfoActivity with acType 6 and title "关于我们", and the version row starts a version
 * check.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SetupClickListener implements View.OnClickListener {
	
	final SetupActivity activity;
	
	SetupClickListener(final SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.backButton.getId()) {
			activity.finish();
		} else if (v.getId() == activity.aboutLayout.getId()) {
			Intent intent = new Intent(activity,
					WebViewShowInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("acType", 6);
			bundle.putString("title", "关于我们");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (v.getId() == activity.checkVersionLayout.getId()) {
			// The popup is shown before the request, and VersionCheckCallback calls dismissPopup
			// on both the failure and the response path.
			activity.showPopupWindow(activity.checkVersionLayout);
			activity.checkVersion();
		}
	}
	
}
