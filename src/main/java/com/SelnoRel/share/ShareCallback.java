/*
 * Handles the reply to the do_share request. showMessage only logs. showProgressMessage parses the
 * reply as JSON and, when its code is 3003, flags the user as having unclaimed score and notifies
 * handlers registered for userUnGetScoreTag.
 */
package com.SelnoRel.share;

import android.util.Log;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.HandlerRegistry;

import org.json.JSONObject;

class ShareCallback implements MessageCallback{
	final ShareManager helper;
	ShareCallback(ShareManager helper) {
		this.helper=helper;
	}
	@Override
	public void showMessage(String message) {
		Log.i("do_share", "sharefail");
	}

	@Override
	public void showProgressMessage(String message, int count) {
		try{
			Log.i("do_share", "sharesuccess");
			JSONObject json=new JSONObject(message);
			// A missing code reads as 0, so nothing else happens; a reply that is not JSON lands
			// in the catch.
			int code=json.optInt("code", 0);
			if(3003==code){
				MyApplication.userInfo.setHasUnclaimedScore(true);
				HandlerRegistry.getInstance().notifyMatching("userUnGetScoreTag");	
				
			}	
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
