/*
 * Processes the login server's reply. On code 1 it parses the data object into
 * MyApplication.userInfo and saves the raw JSON under "userInfoJson". It then attaches the openId
 * and nickname given to the constructor and updates global account state. Finally it notifies
 * every registered handler and calls onLoginSuccess. Any other code shows the server's msg. In
 * showProgressMessage the login button is re-enabled and the popup closed in a finally block;
 * showMessage does the same.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class LoginCallback implements MessageCallback {

	private final String nickname;
	final LoginActivity activity;
	private final String openId;

	LoginCallback(LoginActivity loginActivity, String openId, String nickname) {
		this.activity = loginActivity;
		this.openId = openId;
		this.nickname = nickname;
	}

	@Override
	public void showMessage(String jsonString) {
		activity.dismissPopup();
		activity.loginButton.setEnabled(true);
		Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void showProgressMessage(String jsonString, int nowPage) {
		String message = "";
		try {
			JSONObject responseObject = new JSONObject(jsonString);
			int code = responseObject.getInt("code");

			if (1 == code) {
				MyApplication.userInfo = MatchJsonParser
						.parseCurrentUser(responseObject.getJSONObject("data"));
				// The raw data object is stored as text, separate from the parsed copy held in
				// memory.
				AppPreferences
						.getPreferences(activity)
						.edit()
						.putString("userInfoJson",
								responseObject.getJSONObject("data").toString())
						.commit();
				// openId and nickname come from the QQ step, so they are set on top of the parsed
				// server data.
				MyApplication.userInfo.setOpenId(openId);
				MyApplication.userInfo.setNickname(nickname);
				// The check runs before userName is overwritten below. When no earlier user is
				// recorded (userName null), accountSwitched is not set.
				if (MyApplication.userName != null
						&& !MyApplication.userInfo.getUserId()
								.equals(MyApplication.userName)) {
					MyApplication.accountSwitched = true;
				}
				MyApplication.banEndTime = MyApplication.userInfo.getBlackEndTime();
				MyApplication.userName = MyApplication.userInfo.getUserId();
				// Handlers are notified only after all globals hold the new user, so they read
				// consistent state.
				HandlerRegistry.getInstance().notifyAllHandlers();
				activity.onLoginSuccess();
			} else {
				message = "".equals(responseObject.getString("msg")) ? ""
						: responseObject.getString("msg");
				Toast.makeText(activity.getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), message,
					Toast.LENGTH_SHORT).show();
		} finally {
			activity.loginButton
					.setEnabled(true);
			activity.dismissPopup();
		}
	}

}
