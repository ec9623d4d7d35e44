/*
 * Handles the reply to the prize-list request on the Winning screen. When code is 1, it appends
 * the parsed "data.list" entries to prizes and refreshes the adapter. It then shows winningText
 * only when the list is empty. Other codes show the server message or a default text, and the
 * popup is dismissed in every case.
 */
package com.SelnoRel.activity.personal;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class WinningPropsCallback implements com.SelnoRel.https.MessageCallback {

	final Winning activity;

	WinningPropsCallback(Winning activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		Toast toast = Toast.makeText(activity.getApplicationContext(),
				"道具列表加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT);
		toast.show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String message, int progress) {
		try {

			JSONObject json = new JSONObject(message);
			if (1 == json.getInt("code")) {
				System.out.println("道具列表请求成功");
				JSONObject jsonObject = json
						.getJSONObject("data");
				// addAll appends, so the caller must clear prizes before a reload or earlier
				// entries would appear twice.
				activity.prizes.addAll(MatchJsonParser
						.parsePrizeList(jsonObject
								.getJSONArray("list")));
				activity.refreshAdapter();

				// Checked after the append, so an empty reply leaves winningText visible only if
				// prizes held nothing beforehand.
				if(activity.prizes.size()==0){
				
					activity.winningText.setVisibility(View.VISIBLE);
				}else{
					
					activity.winningText.setVisibility(View.GONE);
				}

			} else {
				String msg = "";
				// An empty "msg" falls back to the default load-failure text; a missing key throws
				// and reaches the catch block instead.
				if ("".equals(json.getString("msg"))) {
					msg = "道具列表加载失败";
				} else {
					msg = json.getString("msg");
				}
				Toast.makeText(activity.getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "中奖列表异常",
					Toast.LENGTH_SHORT).show();
		} finally {
			// The popup closes whether the request succeeded, returned an error code or threw.
			activity.dismissPopup();
		}

	}

}
