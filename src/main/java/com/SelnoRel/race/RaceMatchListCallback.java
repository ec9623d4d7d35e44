/*
 * Applies a get_Team_Lately_Match_list reply to a RaceMatchListFragment, parsing the list into its
 * matchList and rebinding the adapter.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class RaceMatchListCallback implements MessageCallback {
	final RaceMatchListFragment owner;
	private final String mode;

	RaceMatchListCallback(RaceMatchListFragment raceMatchListFragment,String mode) {
		owner = raceMatchListFragment;
		this.mode=mode;
	}

	@Override
	public void showMessage(String msg) {
		owner.listView.onRefreshComplete();
		Toast.makeText(owner.getActivity(), msg, Toast.LENGTH_SHORT).show();
		owner.showList();
	}

	@Override
	public void showProgressMessage(String json, int network) {
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.getInt("code");
			if (code == 1) {
				// The mode decides the merge. loadMore appends and refresh always replaces. Any
				// other mode replaces only for network data, so an initial load with mode "" and a
				// non-network result is appended.
				if (!mode.equals("loadMore")) {
					if (network == HttpRequester.TYPE_NETWORK ||mode.equals("refresh")) {
						owner.matchList.clear();
					}
				}
				JSONObject data = obj.getJSONObject("data");
				JSONArray jsonArr = data.getJSONArray("list");
				// An empty page on loadMore gives a no-more-data toast and adds nothing.
				if("loadMore".equals(mode)&&jsonArr.length()==0){
					Toast.makeText(owner.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				}
				owner.matchList.addAll(MatchJsonParser.parseMemberList(jsonArr));
				owner.setupAdapter();
			}
			// onRefreshComplete is called on every path, including the error path, so the
			// pull-to-refresh indicator always stops.
			owner.listView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
			owner.listView.onRefreshComplete();
		} finally {
			// The finally block shows the list and hides the loading bar whether parsing succeeded
			// or not.
			owner.showList();
		}

	}
}
