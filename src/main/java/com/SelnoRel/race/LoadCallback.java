/*
 * Handles the scoreboard reply and remembers the request's dataFlag and the column to sort by. A
 * reply with code 1 adds the parsed team ranks to the fragment's records, then calls sortBy with
 * the stored column and the fragment's current sortOrder. Any other code shows msg as a toast. A
 * send failure shows a toast and dismisses the fragment's popup.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

/**
 * Handles the scoreboard reply: a network reply or a refresh replaces the records, which are then
 * sorted by the given column in the current order.
 */
class LoadCallback implements MessageCallback {
	final RaceScoreboardFragment fragment;
	/**
	 * The dataFlag is "refresh" when the request comes from a pull-down.
	 */
	private final String dataFlag;
	/**
	 * The column is captured when the request is made, so the sort uses the column that was
	 * current at that moment.
	 */
	private final String sortColumn;

	LoadCallback(RaceScoreboardFragment fragment, String dataFlag, String sortColumn) {
		this.fragment = fragment;
		this.dataFlag = dataFlag;
		this.sortColumn = sortColumn;
	}

	@Override
	public void showMessage(String msg) {
		fragment.listView.onRefreshComplete();
		Toast.makeText(fragment.getActivity(), "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT).show();
		fragment.dismissPopup();
	}

	@Override
	public void showProgressMessage(String msg, int type) {
		try {
			JSONObject jobj = new JSONObject(msg);
			if (jobj.getInt("code") == 1) {
				// A refresh clears the list even for a cached reply, so a pull-down never appends
				// the same teams twice.
				if (type == HttpRequester.TYPE_NETWORK || "refresh".equals(dataFlag)) {
					fragment.records.clear();
				}
				fragment.records.addAll(MatchJsonParser.parseTeamRankList(jobj
						.getJSONObject("data").getJSONArray("list")));
				// The records are sorted again after every load, so new rows follow the column and
				// order already chosen.
				fragment.sortBy(sortColumn, fragment.sortOrder);
			} else {
				Toast.makeText(fragment.getActivity(), jobj.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The pull spinner stops after success, an error code or a parse exception alike.
		fragment.listView.onRefreshComplete();
	}
}
