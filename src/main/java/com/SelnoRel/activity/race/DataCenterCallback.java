/*
 * Handles the data-center match-list response. On code 1 it parses data.list into menuItems,
 * clearing first for network responses. If the list is not empty, it then builds the menu and sets
 * up the pager for the first match. Any other code toasts the server msg, or a generic load-failed
 * text. A parse error shows that same generic text, and a failed send shows a connection hint.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.Match;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class DataCenterCallback implements MessageCallback {
	final DataCenterActivity host;

	DataCenterCallback(DataCenterActivity activity) {
		this.host = activity;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(host, "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String message, int type) {
		String showMsg = "数据加载失败";

		try {
			JSONObject jo = new JSONObject(message);
			int code = jo.getInt("code");
			if (code == 1) {
				JSONArray jsonArray = jo.getJSONObject("data").getJSONArray("list");
				if (type == HttpRequester.TYPE_NETWORK) {
					host.menuItems.clear();
				}
				host.menuItems.addAll(MatchJsonParser.parseMatchList(jsonArray));
				if (host.menuItems.size() > 0) {
					host.buildMenu();
					host.setupPager((Match) host.menuItems.get(0));
				}
			} else {
				// optString with an empty default makes a missing msg and an empty msg both fall
				// back to the generic text.
				if ("".equals(jo.optString("msg", ""))) {
					showMsg = "数据加载失败";
				} else {
					showMsg = jo.getString("msg");
				}
				Toast.makeText(host, showMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(host, showMsg, Toast.LENGTH_SHORT).show();
		}
	}
}
