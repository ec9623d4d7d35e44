/*
 * Refreshes the current user for PersonalActivity. A transport failure toasts a network message
 * and dismisses the popup. On code 1, the "data" object is parsed into the global user by
 * MatchJsonParser and handlers matching "user" are notified. Other codes show nothing, and the
 * finally block dismisses the popup on every path.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class UserInfoCallback2 implements MessageCallback {

	final PersonalActivity activity;
	
	UserInfoCallback2(final PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(activity.getApplicationContext(),
				"用户信息加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String result, int totalBytes) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			final int code = jsonObject.getInt("code");
			if (1 == code) {
				// printUserInfo runs on MyApplication.userInfo before and after parsing, so a user
				// must already be set; the two printouts show the state before and after the
				// update.
				MyApplication.userInfo.printUserInfo();
				JSONObject jsonData = jsonObject.getJSONObject("data");
				MatchJsonParser.parseCurrentUser(jsonData);
				HandlerRegistry.getInstance().notifyMatching("user");
				MyApplication.userInfo.printUserInfo();
				activity.dismissPopup();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "用户信息加载",
					Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
		}
	}
	
}
