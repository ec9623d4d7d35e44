/*
 * Handles the claim-points reply for MemberIntegralActivity. On success the unclaimed points move
 * into the shared user score, handlers registered under the unclaimed-score tag are notified and
 * the display is redrawn. Failures only show a toast, and the popup closes on every path.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;

import org.json.JSONObject;

class ScoreGetCallback implements MessageCallback {
	final MemberIntegralActivity activity;

	ScoreGetCallback(MemberIntegralActivity activity) {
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
				Toast.makeText(activity.getApplicationContext(), "领取成功",
						Toast.LENGTH_SHORT).show();
				// Example: a score of 1000 with 200 unclaimed becomes 1200, and the unclaimed
				// amount is then zeroed so a repeated claim adds nothing locally.
				MyApplication.userInfo.setScore(MyApplication.userInfo.getScore()
						+ MyApplication.userInfo.getUnGetScore());
				MyApplication.userInfo.setUnGetScore(0L);
				MyApplication.userInfo.setHasUnclaimedScore(false);
				// Notified only after the user record is updated, so the listeners read the new
				// values.
				HandlerRegistry.getInstance()
						.notifyMatching("userUnGetScoreTag");
				activity.refreshIntegral();
				activity.hasUnGetScore = true;
			} else
				Toast.makeText(activity.getApplicationContext(), "领取失败",
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "领取失败",
					Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
		}
	}

}
