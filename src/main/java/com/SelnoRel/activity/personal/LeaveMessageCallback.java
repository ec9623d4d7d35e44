/*
 * Handles the server's reply to posting a reply from MessageLevaeActivity. Code 1 clears the
 * input, shows a success toast, shows sendLayout and rebuilds the adapter. Code 3003 flags an
 * unclaimed score on the shared user info and notifies handlers registered under a tag. Any other
 * code toasts the server's msg, or the default text when msg is empty. On every reply the popup is
 * dismissed and the keyboard is hidden.
 */
package com.SelnoRel.activity.personal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;

import org.json.JSONObject;

class LeaveMessageCallback implements MessageCallback {
    LeaveMessageCallback(MessageLevaeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessage(String message) {
        // This is the send-failure path, so the finally block below never runs here; the popup has
        // to be dismissed here as well.
        Toast.makeText(activity.getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
        activity.dismissPopup();
    }

    @Override
    public void showProgressMessage(String message, int flag) {
        String errMsg = "评论失败";
        try {
            JSONObject dataJson = new JSONObject(message);
            // getInt throws when code is missing or not numeric, which lands in the catch and
            // shows the default error text.
            int code = dataJson.getInt("code");
            if (code == 1) {
                activity.commentInput.setText("");
                Toast.makeText(activity.getApplicationContext(), "回复成功", Toast.LENGTH_SHORT).show();
                activity.sendLayout.setVisibility(View.VISIBLE);
                activity.setupAdapter();
            } else if (3003 == dataJson
                    .optInt("code", 0)) {
                // No toast is shown for 3003. The flag is set before the handlers under the tag
                // are notified.
                MyApplication.userInfo.setHasUnclaimedScore(true);
                HandlerRegistry.getInstance().notifyMatching(
                        "userUnGetScoreTag");
            } else {
                // An empty msg falls back to the default text. A missing msg throws and is caught
                // below with errMsg still at the default.
                if ("".equals(dataJson.getString("msg"))) {
                    errMsg = "评论失败";
                } else {
                    errMsg = dataJson.getString("msg");
                }
                Toast.makeText(activity.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
        } finally {
            activity.dismissPopup();
            // Runs on every outcome; getCurrentFocus can be null, so it is checked first.
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    final MessageLevaeActivity activity;
}
