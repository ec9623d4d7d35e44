/*
 * Handles server replies for the race detail screen. A plain message is shown as a short toast. A
 * progress reply is parsed as JSON: when its "code" is 1, the "data" object becomes the activity's
 * guessInfo; otherwise the server's "msg" is printed. Any parse failure shows a load-failure
 * toast.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class RaceDetailCallback implements MessageCallback {

	final RaceDetailActivity activity;
	
	
	RaceDetailCallback(RaceDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showMessage(String text) {
		Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String s, int type) {
		try {
			JSONObject json = new JSONObject(s);
			if(json.getInt("code") == 1) {
				
				if(type == HttpRequester.TYPE_NETWORK) {
					activity.guessInfo = null;
					
				}
				
				// If "data" is missing or unparsable this throws, and guessInfo keeps its old
				// value, or null after a network-type reply.
				activity.guessInfo = MatchJsonParser.parseGuessDetail(json.getJSONObject("data"));
				if(activity.guessInfo != null) {
					try {
						"".equals(activity.guessInfo.getName());
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				System.out.println("赛事详情：" + json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT)
				.show();
		}
		
	}
	

}
