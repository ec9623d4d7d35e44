/*
 * Handles the reply to the lineup request. A reply with code 1 appends the innings parsed from
 * data.list to the fragment and refreshes the adapter. Any other code shows the server's msg, or a
 * default message, as a toast. Every path ends with the list shown.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

/**
 * Handles get_mag_inning_list: the network reply replaces the innings shown.
 */
class LineupLoadCallback implements MessageCallback {
	final LineupFragment fragment;

	LineupLoadCallback(LineupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(fragment.getActivity(), "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT).show();
		fragment.showContent();
	}

	@Override
	public void showProgressMessage(String msg, int type) {
		try {
			JSONObject obj = new JSONObject(msg);
			if (obj.getInt("code") == 1) {
				// Only a network reply clears the list. If the cached reply arrives first, the
				// network reply then replaces it instead of doubling the rows.
				if (type == HttpRequester.TYPE_NETWORK) {
					fragment.innings.clear();
				}
				// The adapter is refreshed after parsing succeeds. A parse error leaves the
				// previously shown innings in place.
				fragment.innings.addAll(MatchJsonParser.parseMatchInningList(obj.getJSONObject("data").getJSONArray("list")));
				fragment.refreshAdapter();
			} else {
				Toast.makeText(fragment.getActivity(), obj.optString("msg", "数据加载失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block reveals the list and stops the pull spinner even when the reply is
			// not valid JSON.
			fragment.showContent();
		}
	}
}
