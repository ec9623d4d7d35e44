/*
 * Handles the server reply to a join or leave request for a circle, with isMember deciding which
 * one it was: 0 means join, anything else means leave. On code 1 it flips isMember, moves the
 * member count up or down by one and shows the new count. Any other code shows the server's msg or
 * a default failure text. showProgressMessage closes the popup in its finally block, and
 * showMessage closes it directly.
 */
package com.SelnoRel.activity.personal;

import android.graphics.Color;
import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class CircleJoinCallback implements MessageCallback {

	final CircledetailsActivity activity;

	CircleJoinCallback(CircledetailsActivity circledetailsActivity) {
		this.activity = circledetailsActivity;
	}

	@Override
	public void showMessage(String jsonString) {
		activity.dismissPopup();

	}

	@Override
	public void showProgressMessage(String jsonString, int nowPage) {
		String message;
		// The failure text is picked before parsing, so a reply that cannot be parsed still gets a
		// message that matches the attempted action.
		if (activity.isMember == 0) {
			message = "加入圈子失败";
		} else {
			message = "退出圈子失败";
		}
		try {
			JSONObject jsonData = new JSONObject(jsonString);
			int code = jsonData.getInt("code");
			if (1 == code) {
				if (activity.isMember == 0) {
					Toast.makeText(activity.getApplicationContext(),
							"加入圈子成功!", Toast.LENGTH_SHORT).show();
					activity.isMember = 1;
					activity.joinButton.setText("");
					activity.joinButton.setBackgroundColor(Color.GRAY);
					// finish() only marks the screen to close, so the member count and text
					// updates below still run.
					activity.finish();
					activity.postType.setMemberCount(activity.postType.getMemberCount() + 1);
					activity.countText.setText(""
							+ activity.postType.getMemberCount());
				} else {
					Toast.makeText(activity.getApplicationContext(), "",
							Toast.LENGTH_SHORT).show();
					activity.joinButton
							.setBackgroundColor(Color.parseColor("#00a786"));
					activity.postType.setMemberCount(activity.postType.getMemberCount() - 1);
					activity.countText.setText(""
							+ activity.postType.getMemberCount());
					activity.isMember = 0;
					activity.joinButton.setText("");
				}
			} else {
				if (activity.isMember == 0) {
					// An empty msg falls back to the default text. A reply without a msg key
					// throws, and the catch block shows the pre-chosen message.
					message = "".equals(jsonData.getString("msg")) ? "加入圈子失败!"
							: jsonData.getString("msg");
				} else {
					message = "".equals(jsonData.getString("msg")) ? "退出圈子失败!"
							: jsonData.getString("msg");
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
