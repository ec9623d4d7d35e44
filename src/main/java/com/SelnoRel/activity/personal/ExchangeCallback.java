/*
 * Receives the reply to the like-card exchange request for MemberIntegralActivity. On success it
 * takes 2500 points off the shared user record, adds one to the displayed card count and redraws
 * the points. Every path, including a transport failure, ends by dismissing the activity's popup.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class ExchangeCallback implements MessageCallback {
	final MemberIntegralActivity activity;

	ExchangeCallback(MemberIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		activity.dismissPopup();
		Toast.makeText(activity.getApplicationContext(), "网络连接失败，请确保网络通畅",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String message, int requestType) {
		try {
			JSONObject resultObj = new JSONObject(message);
			int code = resultObj.getInt("code");
			if (1 == code) {
				Toast.makeText(activity.getApplicationContext(), "兑换成功",
						Toast.LENGTH_SHORT).show();
				// The score is lowered locally by the price named in the confirm dialog rather
				// than reloaded, e.g. 3000 becomes 500.
				MyApplication.userInfo.setScore(MyApplication.userInfo.getScore() - 2500L);
				// pageFlag holds the owned like-card count that PropListCallback fills in, so one
				// successful exchange adds exactly one card to it.
				activity.pageFlag++;
				activity.likeCardCountText.setText(activity.pageFlag+"");
				activity.refreshIntegral();
			} else
				Toast.makeText(activity.getApplicationContext(), "兑换失败",
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "兑换失败",
					Toast.LENGTH_SHORT).show();
		} finally {
			// Runs after success, after a server rejection and after a parse error alike.
			activity.dismissPopup();
		}
	}
}
