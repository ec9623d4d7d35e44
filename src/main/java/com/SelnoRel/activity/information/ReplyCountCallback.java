/*
 * Shows the reply count returned by the server on PostDetailActivity's messageCountView. On code 1
 * the msg field carries the count: "0" or "-1" hides the badge, and anything else is shown as its
 * text. Other codes toast the server message or a default text. Every reply path, including parse
 * errors, dismisses the popup.
 */
package com.SelnoRel.activity.information;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class ReplyCountCallback implements MessageCallback{
	private final String loadType;
	final PostDetailActivity activity;

	ReplyCountCallback(PostDetailActivity activity, String loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(activity.getApplicationContext(), 
				"\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u662f\u5426\u901a\u7545", Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}
	@Override
	public void showProgressMessage(String message, int resultFlag) {
		String errorString = "\u6570\u636e\u52a0\u8f7d\u5931\u8d25";
		try {
			JSONObject responseJson = new JSONObject(message);
			if ( 1 == responseJson.getInt("code")) {
				if(!"refresh".equals(loadType)){
					int networkType = HttpRequester.TYPE_NETWORK;
				}
				// e.g. msg "5" makes the badge visible showing 5, while "0" hides it; a missing
				// msg makes getString throw, and the catch then toasts the default text.
				if(responseJson.getString("msg").equals("0") || responseJson.getString("msg").equals("-1")){
					activity.messageCountView.setVisibility(View.GONE);
				}else {
					activity.messageCountView.setVisibility(View.VISIBLE);
					activity.messageCountView.setText(responseJson.getString("msg"));
				}
				System.out.println("\u56de\u590d\u6570\u91cf+++++++++++++++"+responseJson.getString("msg"));
			} else {
				// An empty msg keeps the default text; a non-empty one is toasted as sent.
				if ("".equals(responseJson.getString("msg"))) {
					errorString = "\u6570\u636e\u52a0\u8f7d\u5931\u8d25";
				} else {
					errorString = responseJson.getString("msg");
				}
				
				Toast.makeText(activity.getApplicationContext(), errorString,
						Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), errorString,
					Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
		}
		
	}
}
