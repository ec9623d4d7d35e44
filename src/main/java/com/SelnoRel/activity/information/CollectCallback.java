/*
 * Handles the server's reply to a collect or uncollect request sent by
 * PostDetailActivity.collectPost. On code 1 it swaps the popup's collect icon, stores the new
 * state in the activity's likeState and shows a success toast. Any other outcome shows a failure
 * toast. The loading popup is dismissed in every outcome.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.activity.R;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class CollectCallback implements MessageCallback {
	final PostDetailActivity activity;

	/**
	 * The DoState value sent with the request: 1 selects the highlighted icon and the collect
	 * toast, and any other value takes the cancel branch.
	 */
	private final int collectAction;

	CollectCallback(PostDetailActivity PostDetailActivity, int i) {
		this.activity = PostDetailActivity;
		this.collectAction = i;
	}

	@Override
	public void showMessage(String message) {

		// This path ignores message and shows the fixed failure text.
		Toast.makeText(activity.getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT).show();

		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String response, int code) {
		// msg starts as the fallback text, so the catch block still has text to show when parsing
		// fails before msg is reassigned.
		String msg = "收藏失败";
		try {
			JSONObject jsb = new JSONObject(response);
			if (jsb.getInt("code") == 1) {

				if (collectAction == 1) {
					activity.collectButton.setImageResource(R.drawable.collect_hl);
				} else {
					activity.collectButton.setImageResource(R.drawable.btn_navigation_collect);
				}
				activity.likeState.setCollectState(collectAction);
				Toast.makeText(activity.getApplicationContext(), collectAction == 1 ? "收藏成功" : "取消成功",
						Toast.LENGTH_SHORT).show();

			} else {
				// An empty msg falls back to the default text, while a missing msg key makes
				// getString throw into the catch.
				if ("".equals(jsb.getString("msg"))) {
					msg = "收藏失败";
				} else {
					msg = jsb.getString("msg");
				}
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
		}
	}
}
