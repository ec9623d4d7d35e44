/*
 * Handles the reply to a prize claim on the Winning screen. When code is 1, it shows a success
 * dialog, schedules refreshTask after 3 seconds, empties the prize list and reloads the history.
 * Any other code, or a reply that fails to parse, shows a toast with the server's "msg" or a
 * default text.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.SitesDialog;

import org.json.JSONObject;

class WinningExitCallback implements com.SelnoRel.https.MessageCallback {

	final Winning activity;

	WinningExitCallback(Winning activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		Toast toast = Toast.makeText(activity.getApplicationContext(),
				"退出失败", Toast.LENGTH_SHORT);
		toast.show();

	}

	@Override
	public void showProgressMessage(String message, int progress) {
		// Default text used when "msg" is empty, and also when an exception is thrown before msg
		// is reassigned.
		String msg = "发送失败";
		try {

			JSONObject json = new JSONObject(message);
			if (1 == json.getInt("code")) {
				activity.loadingDialog = new SitesDialog(activity,R.style.MyDialog_backEnable2,
						"奖品领取成功！");
				activity.loadingDialog.show();
				activity.handler.postDelayed(activity.refreshTask, 3000);
				// Cleared before reloading because WinningPropsCallback appends parsed prizes with
				// addAll instead of replacing the list.
				activity.prizes.clear();
				activity.loadHistory("", false);
				
			} else {
				// A missing "msg" key makes getString throw, so that case reaches the catch block
				// and shows the default text.
				if("".equals(json.getString("msg"))){
					msg = "发送失败";
				}else{
					msg = json.getString("msg");
				}
				Toast.makeText(activity.getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), msg,
					Toast.LENGTH_SHORT).show();
		}

	}

}
