package com.SelnoRel.activity.community;

import android.content.Intent;
import android.widget.Toast;

import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.https.ResultCallback;

/**
 * Result of the image upload. Only "success" closes the form; any other result is ignored
 * silently.
 */
class PublishCallback implements ResultCallback {

	final PublishClickListener2 parent;
	
	PublishCallback(PublishClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String result) {
		if("success".equals(result)) {
			Toast.makeText(parent.activity.getApplicationContext(), "发帖成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(parent.activity, NewsListFragment.class);
			// Result code 1 signals a successful post to the caller.
			parent.activity.setResult(1, intent);
			parent.activity.finish();
		}
	}

}
