// Stand-in for the Tencent Open SDK's sign-in and share: the QQ identity comes from this machine's settings (system properties qq.openid, qq.token).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/** Signs in as the identity set on this machine; without qq.openid the listener gets an error. */
	public void login(Activity activity, String scope, IUiListener listener) {
		// Calls the listener before returning, unlike the Tencent SDK, which answers only after
		// its QQ sign-in screen closes.
		String openId = System.getProperty("qq.openid");
		if (openId == null || openId.length() == 0) {
			listener.onError(new UiError(-1, "no QQ identity set", "system property qq.openid is not set"));
			return;
		}
		token.setOpenId(openId);
		token.setAccessToken(System.getProperty("qq.token", ""));
		try {
			JSONObject response = new JSONObject();
			response.put("ret", 0);
			response.put("openid", token.getOpenId());
			response.put("access_token", token.getAccessToken());
			listener.onComplete(response);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null);
	}

	public QQToken getQQToken() {
		return token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		reportShared(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		reportShared(listener);
	}

	/** No QQ client here to share through: a share is reported as done. */
	private void reportShared(IUiListener listener) {
		try {
			listener.onComplete(new JSONObject().put("ret", 0));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}
}
