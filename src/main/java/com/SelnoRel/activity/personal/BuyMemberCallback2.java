/*
 * Refreshes the signed-in user's data after a membership purchase and then closes the purchase
 * screen. showMessage handles a failed request. showProgressMessage parses the reply, hands the
 * "data" object to MatchJsonParser and notifies "user" listeners through HandlerRegistry. It
 * compares the level before and after the parse to decide whether to warn that the server has not
 * yet applied the change. On every path that reaches the finally block, the popup is dismissed and
 * finishWithSuccess runs.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.util.MatchJsonParser;
import com.SelnoRel.util.HandlerRegistry;

import org.json.JSONObject;

class BuyMemberCallback2 implements com.SelnoRel.https.MessageCallback {

	final BuyMemberActivity activity;

	BuyMemberCallback2(BuyMemberActivity activity) {
		this.activity = activity;
	}

	/**
	 * Network failure path: shows a load-failure toast, yet still closes the activity through
	 * finishWithSuccess.
	 */
	@Override
	public void showMessage(String message) {
		Toast toast = Toast.makeText(activity.getApplicationContext(),
				"用户信息加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT);
		toast.show();
		activity.finishWithSuccess();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String message, int progress) {
		try {

			// A reply that is not valid JSON, or that lacks "code" or "data", throws here or below
			// and lands in the catch block.
			JSONObject json = new JSONObject(message);
            if (1 == json.getInt("code")) {
                // The level is captured before parsing so the check further down can tell whether
                // the parse changed it.
                int lastLevel = MyApplication.userInfo.getLevelId();
                JSONObject jsonObject = json.getJSONObject("data");
                MatchJsonParser.parseCurrentUser(jsonObject);
                HandlerRegistry.getInstance().notifyMatching(
                        "user");
                // Example: level 2 before and 2 after means the purchase is not yet reflected, so
                // the user is told to refresh later.
                if(lastLevel == MyApplication.userInfo.getLevelId()){
                    Toast.makeText(activity.getApplicationContext(), "服务端正在更新你的信息，请稍后刷新", Toast.LENGTH_SHORT).show();
                }
                activity.finishWithSuccess();

            }

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "用户信息加载",
					Toast.LENGTH_SHORT).show();
		}finally {
            // This runs after success, after a non-1 code and after an exception, so the screen is
            // always dismissed and finished here.
            activity.dismissPopup();
            activity.finishWithSuccess();
        }

	}

}
