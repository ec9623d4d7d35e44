/*
 * Handles the match detail response. On code 1 it parses data into the host's dataSource. Any
 * other code prints the server msg. A failed send toasts the raw message, and a parse error toasts
 * a load-failed text.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

/**
 * 加载页面信息请求回调
 * **/
class IngRaceDetailCallback implements MessageCallback {
	final IngRaceDetailActivity host;

	IngRaceDetailCallback(IngRaceDetailActivity activity) {
		this.host = activity;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(this.host.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String message, int type) {
		try {
			JSONObject jo = new JSONObject(message);
			int code = jo.getInt("code");
			if (code == 1) {
				if (type == HttpRequester.TYPE_NETWORK) {
					host.dataSource = null;
				}
				// The parsed result replaces dataSource for every response type, not only network
				// ones.
				host.dataSource = MatchJsonParser.parseGuessDetail(jo.getJSONObject("data"));
				if (host.dataSource != null) {
					try {
						if (!"".equals(host.dataSource.getName())) {
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// getString throws if msg is absent, which lands in the catch below and shows the
				// load-failed toast.
				System.out.println("赛事详情：" + jo.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(host.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
