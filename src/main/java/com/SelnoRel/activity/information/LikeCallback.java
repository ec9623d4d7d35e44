/*
 * Handles the reply to a like paid with score, sent by PostDetailActivity.likePostWithScore after
 * the purchase dialog is confirmed. On code 1 it raises the like count on the view, the post and
 * the activity, recolors the second title for matching users and toasts success. Otherwise it
 * toasts the server text or the fallback. The popup is closed in finally.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class LikeCallback implements MessageCallback {
	final PostDetailActivity activity;

	LikeCallback(PostDetailActivity PostDetailActivity) {
		this.activity = PostDetailActivity;
	}

	@Override
	public void showMessage(String message) {

		Toast.makeText(activity.getApplicationContext(), "称赞失败", Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String response, int code) {
		String msg = "称赞失败";
		try {
			JSONObject jsb = new JSONObject(response);
			if (jsb.getInt("code") == 1) {
				// The count is based on likeCount + 1, as in LikeWithCardCallback, and likeCount is
				// raised, so repeated likes add up.
				activity.likeCountView.setText((activity.likeCount + 1) + "");
				activity.post.setPraiseCount(activity.likeCount + 1);
				activity.likeCount++;
				// The recolor applies when the user's level id is 9 or when the user id equals
				// MyApplication.displayWidth written as text, and it then uses the fixed color
				// value -39320.
				if((MyApplication.userInfo.getLevelId()==9||MyApplication.userInfo.getUserId().equals(MyApplication.displayWidth + ""))){
				activity.titleView2.setTextColor(-39320);
			}
				Toast.makeText(activity.getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
			} else {
				// An empty msg falls back to the default text, while a missing msg key throws into
				// the catch.
				if ("".equals(jsb.getString("msg"))) {
					msg = "称赞失败";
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
