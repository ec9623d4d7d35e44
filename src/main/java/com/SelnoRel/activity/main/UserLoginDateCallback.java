/*
 * Reply handler for FooterMenu.updateLoginDate that only checks the reply is JSON with a code
 * field; it toasts on network failure or parse error and ignores the code's value.
 */
package com.SelnoRel.activity.main;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class UserLoginDateCallback implements MessageCallback{
	final FooterMenu menu;

	UserLoginDateCallback(FooterMenu menu) {
		this.menu = menu;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(menu.getApplicationContext(), 
				"\u7528\u6237\u4fe1\u606f\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u7f51\u8def\u662f\u5426\u901a\u7545", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String message, int resultFlag) {
		try {
			JSONObject resultJson = new JSONObject(message);
			// getInt throws when code is missing or not numeric, which leads to the catch toast.
			@SuppressWarnings("unused")
			int resultCode = resultJson.getInt("code");
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(menu.getApplicationContext(), 
					"\u7528\u6237\u4fe1\u606f\u52a0\u8f7d", Toast.LENGTH_SHORT).show();
		}
	}
}
