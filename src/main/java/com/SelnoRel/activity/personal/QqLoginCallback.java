/*
 * Receives the QQ user info reply and runs the superclass handling first. It then posts message
 * 2222 to LoginActivity's handler, carrying the reply object and the parent's openId, which leads
 * to onQqComplete. An error posts message 2223 instead, which re-enables the login button.
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONObject;

class QqLoginCallback extends QqAuthCallback {

	final QqLoginListener parent;

	QqLoginCallback(QqLoginListener loginListener) {
		parent = loginListener;
	}

	@Override
	protected void handleResponse(JSONObject o) {
		super.handleResponse(o);
		
		try {
			Message messge = new Message();
			Bundle bundle = new Bundle();
			// openId is read from the parent listener, which records it before creating this
			// callback.
			bundle.putString("openId", parent.openId);
			messge.obj = o;
			messge.what = 2222;
			messge.setData(bundle);
			parent.activity.handler.sendMessage(messge);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(com.tencent.tauth.UiError e) {
		super.onError(e);
		Message messge = new Message();
		messge.what = 2223;
		parent.activity.handler.sendMessage(messge);
	}
}
