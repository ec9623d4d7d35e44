/*
 * Processes the reply to a new top-level comment sent by PostDetailActivity.submitComment. On code
 * 1 it clears the input, raises the comment count on both the post and the activity, and redraws
 * the comment list. Code 3003 marks an unclaimed score on the user and notifies the handlers
 * matched by userUnGetScoreTag. Other codes toast the server text or the fallback. Every outcome
 * ends in the finally block, which closes the loading popup and hides the soft keyboard.
 */
package com.SelnoRel.activity.information;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;

import org.json.JSONObject;

class CommentCallback implements MessageCallback {
	final PostDetailActivity activity;

	CommentCallback(PostDetailActivity PostDetailActivity) {
		this.activity = PostDetailActivity;
	}

	@Override
	public void showMessage(String message) {

		Toast.makeText(activity.getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();

		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String jsonString, int code) {
		String msg = "评论失败";
		try {
			JSONObject jsb = new JSONObject(jsonString);
			if (jsb.getInt("code") == 1) {
				activity.commentEdit.setText("");
				Toast.makeText(activity.getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
				// It is based on commentCount, which is raised here, so each comment adds one.
				activity.post.setCommentCount(activity.commentCount + 1);
				activity.commentCount++;
				activity.commentCountView.setText(activity.post.getCommentCount() + "");
				// refreshCommentAdapter redraws from postComments, which this callback does not
				// change itself.
				activity.refreshCommentAdapter();
			} else if (3003 == jsb.optInt("code",0)){
				MyApplication.userInfo.setHasUnclaimedScore(true);
				HandlerRegistry.getInstance().notifyMatching("userUnGetScoreTag");
			} else {
				if ("".equals(jsb.getString("msg"))) {
					msg = "评论失败";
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
			// The keyboard is hidden inside finally, so it also closes after a failure or a parse
			// error.
			InputMethodManager imPopup = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus() can return null if no view has focus, and then there is no
			// window token to hide the keyboard from.
			View focus = activity.getCurrentFocus();
			if (focus != null) {
				imPopup.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
