/*
 * Handles SetupActivity's version-check response. A transport failure dismisses the popup and
 * toasts. On code 1, the server version is compared with the installed one, and a newer version
 * opens the upgrade dialog. Otherwise, including for other codes, it toasts "已是最新版本". Parse errors
 * are only logged, and finally always dismisses the popup.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class VersionCheckCallback implements MessageCallback {
	
	final SetupActivity activity;
	
	VersionCheckCallback(final SetupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showMessage(String message) {
		activity.dismissPopup();
		Toast.makeText(activity, "检测新版本失败，请检测网络是否通畅", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void showProgressMessage(String result, int totalBytes) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			final int code = jsonObject.getInt("code");
			if (1 == code) {
				JSONObject jsonData = jsonObject.getJSONObject("data");
				// 获取最新版本号
				String vision = jsonData.getString("VersionsDesc");
				// An upgrade is offered only when compareNatural returns 1 or more.
				if (activity.upgradeChecker.compareNatural(vision, activity.getVersionName()) >= 1) {// 检查最新版本
					activity.pendingState = jsonData.getInt("VersionsRequire");
					// VersionsDesc serves both as the compared version and as the dialog text; a
					// missing VersionsDesc or VersionsUrl becomes an empty string here.
					activity.showUpgradeDialog(activity.pendingState,
							jsonData.optString("VersionsDesc", ""),
							jsonData.optString("VersionsUrl", ""));
				} else {
					Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.dismissPopup();
		}
	}
	
}
