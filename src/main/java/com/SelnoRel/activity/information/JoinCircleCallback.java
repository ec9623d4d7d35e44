/*
 * Handles the server reply to a join-circle request made from PostDetailActivity. A transport
 * failure only closes the popup. A reply is parsed as JSON and reported with a toast, and success
 * sets the static PostDetailActivity.adapterSeed to 1. Every path, whether success, server error
 * or parse error, ends by dismissing the activity's popup.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class JoinCircleCallback implements MessageCallback{
	final PostDetailActivity activity;

	JoinCircleCallback(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		activity.dismissPopup();
	}
	@Override
	public void showProgressMessage(String message, int resultFlag) {
		// Default toast text, kept when parsing fails before any server message is read.
		String errorString = "\u52a0\u5165\u5708\u5b50\u5931\u8d25";
		try {
			JSONObject responseJson = new JSONObject(message);
			if (responseJson.getInt("code") == 1) {
				Toast.makeText(activity.getApplicationContext(), 
						"\u52a0\u5165\u5708\u5b50\u6210\u529f!", Toast.LENGTH_SHORT).show();
				// Static flag shared across PostDetailActivity instances; while it is 1, later
				// failures skip the server msg and toast the default text.
				PostDetailActivity.adapterSeed = 1;
			} else {
				// With adapterSeed at 0 an empty msg falls back to the default text and a
				// non-empty one is shown as is.
				if (PostDetailActivity.adapterSeed == 0) {
					if ("".equals(responseJson.getString("msg"))) {
						errorString = "\u52a0\u5165\u5708\u5b50\u5931\u8d25!";
					} else {
						errorString = responseJson.getString("msg");
					}
				}
				Toast.makeText(activity.getApplicationContext(), errorString,
						Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), errorString,
					Toast.LENGTH_SHORT).show();
		} finally {
			// In finally so the popup closes even when getInt or getString throws.
			activity.dismissPopup();
		}
	}
}
