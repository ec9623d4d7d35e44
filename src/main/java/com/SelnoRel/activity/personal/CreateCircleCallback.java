/*
 * On the result string "success" it shows a pending-review toast, sets result code 1 and closes
 * the creation screen. Any other result string is ignored.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.widget.Toast;

import com.SelnoRel.https.ResultCallback;
import com.SelnoRel.information.NewsListFragment;

class CreateCircleCallback implements ResultCallback {

	final CreateCircleActivity activity;

	CreateCircleCallback(CreateCircleActivity createCircleActivity) {
		this.activity = createCircleActivity;
	}

	@Override
	public void onResult(String jsonString) {
		if ("success".equals(jsonString)) {
			Toast.makeText(activity.getApplicationContext(),
					"圈子创建成功，正在审核", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, NewsListFragment.class);
			// The caller's onActivityResult receives resultCode 1 together with this intent.
			activity.setResult(1, intent);
			activity.finish();
		}

	}

}
