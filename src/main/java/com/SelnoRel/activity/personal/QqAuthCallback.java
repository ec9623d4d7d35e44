/*
 * Listener that casts a completed result to JSONObject and passes it to handleResponse, a
 * protected hook that is empty here. Errors and cancels are ignored.
 */
package com.SelnoRel.activity.personal;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthCallback implements IUiListener {

	@Override
	public void onComplete(Object jsonObj) {
		handleResponse((JSONObject) jsonObj);
	}

	protected void handleResponse(JSONObject response) {
	}

	@Override
	public void onError(UiError e) {
	}

	@Override
	public void onCancel() {
	}
}
