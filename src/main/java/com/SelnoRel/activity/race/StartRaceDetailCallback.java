/*
 * Handles the race detail reply for StartRaceActivity. The body is parsed as JSON, and when code
 * is 1 the data object becomes activity.raceDetail through MatchJsonParser.parseGuessDetail. Other
 * codes only print the server's msg. Any JSON or parse failure prints the stack trace and shows a
 * load-failure toast.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class StartRaceDetailCallback implements MessageCallback {
	final StartRaceActivity activity;
	StartRaceDetailCallback(StartRaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(activity.getApplicationContext(), msg,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String msg, int flag) {

		try {
			JSONObject jsonObject = new JSONObject(msg);
			int code = jsonObject.getInt("code");
			if (1==code) {
				// A reply of network type clears raceDetail first, and in every case it is then
				// replaced by the parse result.
				if (HttpRequester.TYPE_NETWORK==flag) {
					activity.raceDetail = null;
				}
				activity.raceDetail = MatchJsonParser.parseGuessDetail(jsonObject.getJSONObject("data"));
				if (activity.raceDetail!=null) {
					try {
						"".equals(activity.raceDetail.getName());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				System.out.println("赛事详情："+jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
		}

	}
}
