/*
 * Handles the reply to the team request. On code 1 it adds the teams parsed from data.list to
 * teamData and starts a SortTask thread, which later refreshes the visible list. Any other code,
 * or a request failure, shows a failure toast.
 */
package com.SelnoRel.screening;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class TeamLoadCallback implements MessageCallback{
	
	final ScreeningPopup owner;
	
	TeamLoadCallback(ScreeningPopup outer){
		owner = outer;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(owner.activity.getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String msg, int prevType) {
		try {
			JSONObject joMsg = new JSONObject(msg);
			if(1 == joMsg.getInt("code")){
				//清空所有认为ListView是脏数据
				if(HttpRequester.TYPE_NETWORK == prevType){
					owner.teamData.clear();
				}
	            owner.teamData.addAll(MatchJsonParser.parseTeamList(joMsg.getJSONObject("data").getJSONArray("list")));
	            new Thread(new SortTask(this)).start(); 
			}else{
				Toast.makeText(owner.activity.getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
