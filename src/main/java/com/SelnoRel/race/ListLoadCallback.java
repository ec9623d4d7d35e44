/*
 * Handles the reply to a list request for KdaBoardFragment. A failed send ends the
 * pull-to-refresh, shows a fixed toast and dismisses the popup. A reply whose JSON code is 1
 * replaces or extends fragment.records with the parsed data.list array and reapplies the current
 * order through sortBy, while any other code shows the reply's msg text.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class ListLoadCallback implements MessageCallback {
	private final String pageKey;
	private final String loadMode;
	final KdaBoardFragment fragment;
	
	ListLoadCallback(KdaBoardFragment fragment,String loadMode,String pageKey) {
		this.fragment=fragment;
		this.loadMode=loadMode;
		this.pageKey = pageKey;
	}

	@Override
	public void showMessage(String msg) {
		fragment.listView.onRefreshComplete();
		Toast.makeText(
				fragment.getActivity(),
				"请求发送失败，请检查获取是否通畅",
				Toast.LENGTH_SHORT).show();
		fragment.dismissPopup();
	}

	@Override
	public void showProgressMessage(String msg,int type) {
		try {
			JSONObject jobj = new JSONObject(msg);
			if (jobj.getInt("code") == 1) {

				// Records are cleared for a TYPE_NETWORK reply or a "refresh" load. Any other
				// combination appends to the list, so earlier entries stay.
				if (type==HttpRequester.TYPE_NETWORK||loadMode.equals("refresh")) {
					this.fragment.records.clear();
				}
				fragment.records.addAll(MatchJsonParser.parsePlayerKdaList(jobj
						.getJSONObject("data").getJSONArray("list")));

				// Sorting runs after the new rows are added, so appended pages take the same order
				// as the rest.
				this.fragment.sortBy(pageKey, fragment.sortOrder);
				 if ("".equals(this.fragment.sortOrder)) {
					this.fragment.sortOrder = "";

				} else if ((pageKey + "").equals(this.fragment.sortOrder)) {
					this.fragment.sortOrder = (pageKey+"");

				} else if ((pageKey+"").equals(this.fragment.sortOrder)) {
					this.fragment.sortOrder = (pageKey+"");

				}
				
			} else {
				Toast.makeText(fragment.getActivity(),
						jobj.getString("msg"), Toast.LENGTH_SHORT).show();
			}
			fragment.listView.onRefreshComplete();
		} catch (Exception e) {
			// A JSONException from a missing key lands here. If it comes after clear, records
			// stays empty, but the refresh still ends.
			e.printStackTrace();
			fragment.listView.onRefreshComplete();
		}
	}
}
