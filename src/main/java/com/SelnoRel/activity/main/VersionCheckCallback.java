/*
 * Handles the server's version-check reply for the welcome screen: it either shows an update
 * dialog or opens FooterMenu and closes the welcome activity.
 */
package com.SelnoRel.activity.main;

import android.content.Intent;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class VersionCheckCallback implements MessageCallback{
	final WelcomeActivity welcome;

	VersionCheckCallback(WelcomeActivity welcome) {
		this.welcome = welcome;
	}

	@Override
	public void showMessage(String message) {
		welcome.startActivity(new Intent(welcome, FooterMenu.class));
		welcome.finish();
	}

	@Override
	public void showProgressMessage(String message, int resultFlag) {
		try {
			JSONObject responseJson = new JSONObject(message);
			// Only code 1 counts as a usable reply; any other code opens the main screen.
			if (1 == responseJson.getInt("code")) {
				JSONObject dataJson = responseJson.getJSONObject("data");
				// A result of 1 or more means the server's VersionsDesc ranks above the installed
				// version name, so the dialog is shown.
				if(welcome.updateChecker.compareNatural(dataJson.getString("VersionsDesc"),
						welcome.getVersionName()) >= 1){
					 welcome.forceUpdateFlag = dataJson.getInt("VersionsRequire");
					welcome.showUpdateDialog(welcome.forceUpdateFlag,
							dataJson.optString("VersionsDesc", ""), 
							dataJson.optString("VersionsUrl", ""));
				}else{
					welcome.startActivity(new Intent(welcome, FooterMenu.class));
					welcome.finish();
				}
			}else{
				welcome.startActivity(new Intent(welcome, FooterMenu.class));
				welcome.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			welcome.startActivity(new Intent(welcome, FooterMenu.class));
			welcome.finish();
		}
	}
}
