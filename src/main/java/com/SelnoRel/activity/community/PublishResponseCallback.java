package com.SelnoRel.activity.community;

import android.content.Intent;
import android.widget.Toast;

import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

/**
 * Result of a text-only post.
 */
class PublishResponseCallback implements MessageCallback {

	final PublishClickListener2 parent;
	
	PublishResponseCallback(PublishClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(parent.activity.getApplicationContext(), "发帖失败", Toast.LENGTH_SHORT).show();
		parent.activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String msg, int what) {
		try {
			JSONObject json = new JSONObject(msg);
			// Only code 1 closes the form with result 1. Other codes leave it open.
			if(json.getInt("code") == 1) {
				Toast.makeText(parent.activity.getApplicationContext(), "发帖成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(parent.activity, NewsListFragment.class);
				parent.activity.setResult(1, intent);
				parent.activity.finish();
			} else {
				// An empty server message falls back to the generic failure text.
				Toast.makeText(parent.activity.getApplicationContext(), 
						"".equals(json.getString("msg")) ?"发帖失败" : json.getString("msg"), 0).show();
			}
		} catch(Exception e) {
			e.printStackTrace();
			Toast.makeText(parent.activity.getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
		}
	}

}
