/*
 * Handles the daily sign-in response for PersonalActivity. A transport failure dismisses the popup
 * and toasts "签到失败". Codes 1 and 3001 both disable the sign button, label it "已签到" and save
 * today's formatted date. Only code 1 also marks the user as signed, notifies the
 * "userUnGetScoreTag" handlers and refreshes the unclaimed score. Any other code toasts the
 * server's msg, and the finally block dismisses the popup on every parse path.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;

import java.util.Date;

import org.json.JSONObject;

class SignInCallback implements MessageCallback {
	
	final PersonalActivity activity;
	
	SignInCallback(final PersonalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showMessage(String message) {
		activity.dismissPopup();
		Toast.makeText(activity.getApplicationContext(), "签到失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String result, int totalBytes) {
		String message = "签到失败";
		try {
			JSONObject jsonObject = new JSONObject(result);
			final int code = jsonObject.getInt("code");
			if (1 == code) {
				Toast.makeText(activity.getApplicationContext(),
						jsonObject.optString("msg", "签到成功"), Toast.LENGTH_SHORT).show();
				activity.signButton.setEnabled(false);
				activity.signButton.setText("已签到");
				// The key includes the user id, so each account keeps its own date; user 42 writes
				// "lastSignTime42".
				String lastSignTimeKey = "lastSignTime" + MyApplication.userInfo.getUserId();
				String signDateString = activity.dateFormat.format(new Date());
				AppPreferences.getPreferences(activity).edit()
						.putString(lastSignTimeKey, signDateString).commit();
				MyApplication.userInfo.setSigned(true);
				HandlerRegistry.getInstance().notifyMatching("userUnGetScoreTag");
				activity.refreshUnGetScore();
			} else if (3001 == code) {
				Toast.makeText(activity.getApplicationContext(),
						jsonObject.optString("msg", "签到成功"), Toast.LENGTH_SHORT).show();
				activity.signButton.setEnabled(false);
				activity.signButton.setText("已签到");
				String lastSignTimeKey = "lastSignTime" + MyApplication.userInfo.getUserId();
				String signDateString = activity.dateFormat.format(new Date());
				AppPreferences.getPreferences(activity).edit()
						.putString(lastSignTimeKey, signDateString).commit();
			} else {
				// An empty msg keeps "签到失败". A missing msg key throws into the catch, which toasts
				// the same text.
				if ("".equals(jsonObject.getString("msg"))) {
					message = "签到失败";
				} else {
					message = jsonObject.getString("msg");
				}
				Toast.makeText(activity.getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), message,
					Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
		}
	}
	
}
