/*
 * Handles the URL list fetched by WelcomeActivity at startup. On code 1 it walks data.list and
 * stores each non-empty ModuleUrl in AppConfig.resourceUrl or AppConfig.apiUrl, chosen by
 * ModuleName. A network failure, another code or a parse error instead opens FooterMenu and
 * finishes the welcome screen. Success does not navigate and leaves the delayed version check to
 * continue.
 */
package com.SelnoRel.activity.main;

import android.content.Intent;

import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class UrlListCallback implements MessageCallback{
	final WelcomeActivity welcome;

	UrlListCallback(WelcomeActivity welcome) {
		this.welcome = welcome;
	}

	@Override
	public void showMessage(String message) {
		welcome.startActivity(new Intent(welcome, FooterMenu.class));
		welcome.finish();
	}

	@Override
	public void showProgressMessage(String message, int resultFlag) {
		System.out.println("\u6210\u529f");
		try {
			JSONObject responseJson = new JSONObject(message);
			if (1 == responseJson.getInt("code")) {
				JSONObject dataJson = responseJson.getJSONObject("data");
				JSONArray dataJsonArray = dataJson.getJSONArray("list");
				for (int i = 0; i < dataJsonArray.length(); i++) {
					System.out.println(">>>>>>>>>>>" + dataJsonArray.length());
					JSONObject jsonObj = dataJsonArray.getJSONObject(i);
					if(!jsonObj.optString("ModuleUrl", "").equals("")){
						// "IMG".endsWith(name) is true when name is a suffix of "IMG", so "IMG",
						// "MG", "G" and a missing or empty ModuleName all take this branch.
						if("IMG".endsWith(jsonObj.optString("ModuleName", ""))){
							AppConfig.resourceUrl = jsonObj.optString("ModuleUrl", "");
							System.out.println("IMG--------------->"+AppConfig.resourceUrl);
					    }else if("BBS".endsWith(jsonObj.optString("ModuleName", ""))){
						   AppConfig.apiUrl = jsonObj.optString("ModuleUrl", "");
						   System.out.println("BBS--------------->"+AppConfig.apiUrl);
					    }
					}
					System.out.println(">>>>>>>>>>>>>>"+AppConfig.resourceUrl);
				}
			}else{
				welcome.startActivity(new Intent(welcome, FooterMenu.class));
				welcome.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			welcome.startActivity(new Intent(welcome, FooterMenu.class));
			System.out.println("\u6570\u636e\u83b7\u53d6\u53d1\u751f\u5f02\u5e38");
			welcome.finish();
		}
	}
}
