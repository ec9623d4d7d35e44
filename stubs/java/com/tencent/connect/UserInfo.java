// Stand-in for the Tencent Open SDK's user info: answers for the signed-in openid with the profile set on this machine (system properties qq.nickname, qq.figureurl, qq.gender).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/** Answers like get_simple_userinfo: ret, nickname, figureurl_qq_2 and gender. */
	public void getUserInfo(IUiListener listener) {
		// Answers at once; the Tencent SDK answers after a server request.
		if (token.getOpenId() == null) {
			listener.onError(new UiError(-1, "not signed in", null));
			return;
		}
		try {
			JSONObject response = new JSONObject();
			response.put("ret", 0);
			response.put("nickname", System.getProperty("qq.nickname", ""));
			response.put("figureurl_qq_2", System.getProperty("qq.figureurl", ""));
			response.put("gender", System.getProperty("qq.gender", ""));
			listener.onComplete(response);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}
}
