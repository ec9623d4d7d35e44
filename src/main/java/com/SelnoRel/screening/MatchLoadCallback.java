/*
 * Handles the reply to the match label request. On code 1 it fills matchList with a selected "全部"
 * entry followed by the parsed labels, makes that first entry the current selection and shows the
 * match list. Any other code, or a request failure, shows a failure toast.
 */
package com.SelnoRel.screening;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class MatchLoadCallback implements MessageCallback{
	final ScreeningPopup owner;
	
	MatchLoadCallback(ScreeningPopup outer){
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
					owner.matchList.clear();
				}
				owner.matchList.add(new com.SelnoRel.model.MatchLabel(0,"全部",0,0,true));
	            owner.matchList.addAll(MatchJsonParser.parseMatchLabelList(joMsg.getJSONObject("data")));
	            if(!owner.matchList.isEmpty()){
	            	owner.selectedMatch = (com.SelnoRel.model.MatchLabel)owner.matchList.get(0);
	            }
				owner.switchList(owner.matchTypeKey);
			}else{
				Toast.makeText(owner.activity.getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
