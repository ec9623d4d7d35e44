/*
 * Receives the server reply to a comment submission and updates the post screen. A code of 1
 * clears the input, raises the comment count and reloads the comments. Code 3003 flags unclaimed
 * score and notifies registered handlers, and any other code toasts the server message. Whatever
 * the outcome, the popup is dismissed and the keyboard hidden.
 */
package com.SelnoRel.activity.information;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;

import org.json.JSONObject;

class CommentSubmitCallback implements MessageCallback{
	final PostDetailActivity activity;

	CommentSubmitCallback(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void showProgressMessage(String msg, int length) {
		// Default text, shown when parsing fails or the server sends an empty msg.
		String errMsg = "评论失败";
		try {
			JSONObject jsonObject = new JSONObject(msg);
			int code = jsonObject.getInt("code");
			if (code == 1) {
				activity.commentEdit.setText("");
				Toast.makeText(activity.getApplicationContext(), "评论成功",
						Toast.LENGTH_SHORT).show();
				// The new count comes from the screen's cached commentCount plus one, and
				// commentCount is raised with it.
				activity.post.setCommentCount(activity.commentCount + 1);
				activity.commentCount++;
				// With a cached count of 4, both the post and commentCount become 5 and the view
				// shows "5".
				activity.commentCountView.setText(activity.post.getCommentCount() + "");
				activity.loadComments("refresh", false);
			} else {
				// Code 3003 shows no toast; it only sets the user's unclaimed-score flag and calls
				// the handlers registered under that tag.
				if (3003 == jsonObject.optInt("code", 0)) {
					MyApplication.userInfo.setHasUnclaimedScore(true);
					HandlerRegistry.getInstance().notifyMatching(
							"userUnGetScoreTag");
				} else {
					// getString throws when msg is absent, which lands in the catch and shows the
					// default text.
					if("".equals(jsonObject.getString("msg"))){
						errMsg = "评论失败";
					}
					else{
						errMsg = jsonObject.getString("msg");
					}
					Toast.makeText(activity.getApplicationContext(), errMsg,
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(),
					errMsg, Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// Skipped if no view holds focus, because getCurrentFocus() then returns null.
			View focus = activity.getCurrentFocus();
			if (focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Called when the request fails; it always shows the generic failure text and dismisses the
	 * popup, but does not touch the keyboard.
	 */
	@Override
	public void showMessage(String msg) {
		Toast.makeText(activity.getApplicationContext(),
				"评论失败",
				Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

}
