/*
 * Network callback for SiteAcitvity's address submission. A transport failure toasts "发送失败". A
 * response is parsed as JSON: code 1 shows a "奖品将尽快寄出！" dialog, and any other code toasts the
 * server's message.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.SiteDialog;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class SiteSubmitCallback implements MessageCallback {
	
	final SiteAcitvity activity;
	
	SiteSubmitCallback(final SiteAcitvity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showMessage(String message) {
		Toast.makeText(activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String message, int totalBytes) {
		String failedMessage = "发送失败";
		try {
			JSONObject jsonObject = new JSONObject(message);
			if (1 == jsonObject.getInt("code")) {
				// The dialog is stored in dialogSource because SiteExitRunnable dismisses it from
				// there; hideRunnable is posted to run 3000 ms later.
				activity.dialogSource = new SiteDialog(activity,
						R.style.MyDialog_backEnable2, "奖品将尽快寄出！");
				activity.dialogSource.show();
				activity.handler.postDelayed(activity.hideRunnable, 3000);
			} else {
				// An empty msg keeps "发送失败". A missing msg key or malformed JSON throws, and the
				// catch shows the same default.
				if ("".equals(jsonObject.getString("msg"))) {
					failedMessage = "发送失败";
				}else {
					failedMessage = jsonObject.getString("msg");
				}
				Toast.makeText(activity.getApplicationContext(), failedMessage, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), failedMessage, Toast.LENGTH_SHORT).show();
		}
	}
	
}
