/*
 * Refreshes the current user after a server call. On code 1 it parses the data object, notifies
 * the handlers that match "user" and then calls loadUserLevel, without closing the popup on this
 * path. On any other code it closes the popup. A parse failure closes the popup and shows a toast.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class MemberInfoCallback implements MessageCallback {

	final MemberActivity activity;

	MemberInfoCallback(MemberActivity memberActivity) {
		this.activity = memberActivity;
	}

	@Override
	public void showMessage(String jsonString) {
		Toast.makeText(activity.getApplicationContext(), "",
				Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String jsonString, int nowPage) {
		try {
			JSONObject responseObject = new JSONObject(jsonString);
			int code = responseObject.getInt("code");
			if (1 == code) {
				MatchJsonParser.parseCurrentUser(responseObject
						.getJSONObject("data"));
				HandlerRegistry.getInstance().notifyMatching("user");
				// Loading the user level is chained after the user refresh, so the next step
				// starts only once the user data has been parsed.
				activity.loadUserLevel();
			} else {
				activity.dismissPopup();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.dismissPopup();
			Toast.makeText(activity.getApplicationContext(), "用户信息加载",
					Toast.LENGTH_SHORT).show();
		}
	}

}
