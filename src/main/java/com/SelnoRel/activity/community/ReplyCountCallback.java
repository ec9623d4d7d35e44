package com.SelnoRel.activity.community;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

/**
 * Updates the unread-reply badge from the response's "msg" value.
 */
class ReplyCountCallback implements MessageCallback {

	final MatchActivity activity;
	private final String action;
	
	ReplyCountCallback(MatchActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(activity.getApplicationContext(), "数据加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String msg, int what) {
		try {
			JSONObject json = new JSONObject(msg);
			if (1 == json.getInt("code")) {
				if (!"refresh".equals(action)&&what==HttpRequester.TYPE_NETWORK) {
					
				}
				// "0" and "-1" hide the badge. Any other msg is shown as the badge text verbatim.
				if(json.getString("msg").equals("0")||json.getString("msg").equals("-1")){
					activity.messageBadge.setVisibility(View.GONE);
				}else{
					activity.messageBadge.setVisibility(View.VISIBLE);
					activity.messageBadge.setText(json.getString("msg"));
				}
				System.out.println("回复数量+++++++++++++++"+json.getString("msg"));
			} else {
				// An empty server message falls back to the generic failure text.
				Toast.makeText(activity.getApplicationContext(), 
						"".equals(json.getString("msg")) ? "数据加载失败" : json.getString("msg"), 0).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
		} finally {
			// The progress indicator is dismissed whatever the outcome.
			activity.dismissPopup();
		}
	}
}
