/*
 * Refreshes the shared user record from a user-info reply. On code 1 the data object is parsed
 * into the current user, the integral display is redrawn and handlers tagged "user" are notified.
 * A transport failure still redraws from the existing record, and other codes are ignored without
 * a message.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class UserInfoCallback implements  MessageCallback{
	final MemberIntegralActivity activity;

	UserInfoCallback(MemberIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		activity.refreshIntegral();
	}

	@Override
	public void showProgressMessage(String message, int requestType) {
		try {
			System.out.println("userInfo"+message);
			JSONObject resultObj = new JSONObject(message);
			int code = resultObj.getInt("code");
			if (1 == code) {
				JSONObject data = resultObj.getJSONObject("data");
				MatchJsonParser.parseCurrentUser(data);
				activity.refreshIntegral();
				HandlerRegistry.getInstance().notifyMatching("user");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only parse errors reach here; a code other than 1 shows nothing.
			Toast.makeText(activity.getApplicationContext(), "用户信息加载", Toast.LENGTH_SHORT).show();
		}
	}
}
