/*
 * Fills activity.memberList from the data.list array of the server reply. When nowPage equals
 * HttpRequester.TYPE_NETWORK, the list is cleared first so the new entries replace the old ones;
 * any other value appends to them. refreshList runs after both a success and a server error, but
 * not after a parse exception. showProgressMessage closes the popup in its finally block.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class MemberListCallback2 implements MessageCallback {

	final MemberActivity activity;

	MemberListCallback2(MemberActivity windowActivity) {
		this.activity = windowActivity;
	}

	@Override
	public void showMessage(String jsonString) {
		activity.dismissPopup();
		Toast.makeText(activity.getApplicationContext(), "",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String jsonString, int nowPage) {
		String message = "";
		try {
			JSONObject responseObject = new JSONObject(jsonString);
			int code = responseObject.getInt("code");
			if (1 == code) {
				// Here nowPage works as a source flag, not as a page number.
				if (HttpRequester.TYPE_NETWORK == nowPage) {
					activity.memberList.clear();
				}
				MatchJsonParser.parseUsersLevelPriceList(
						responseObject.getJSONObject("data").getJSONArray(
								"list"), activity.memberList);
			} else {
				message = "".equals(responseObject.getString("msg")) ? ""
						: responseObject.getString("msg");
				Toast.makeText(activity.getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
			}
			// This sits outside the code check, so even a failed reply redraws the list with
			// whatever entries it currently holds.
			activity.refreshList();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), message,
					Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
		}
	}

}
