/*
 * Handles the server reply for the guess-event list of a QuizBetListFragment. On success code 1 it
 * replaces the fragment's betList with the parsed entries and asks the fragment to redraw its
 * list, and it shows the empty text when nothing came back. Other codes are only printed. Any
 * parse error shows a short failure toast.
 */
package com.SelnoRel.race;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class QuizBetListCallback implements MessageCallback {
	final QuizBetListFragment fragment;

	QuizBetListCallback(QuizBetListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String json, int network) {
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.getInt("code");
			if (code == 1) {
				// Clearing before addAll makes each successful reply replace the previous entries
				// instead of appending to them.
				if (fragment.betList.size() != 0) {
					fragment.betList.clear();
				}
				JSONObject data = obj.getJSONObject("data");
				JSONArray jsonArr = data.getJSONArray("list");
				fragment.betList.addAll(MatchJsonParser.parseGuessEventList(jsonArr));
				fragment.showList();
				if(fragment.betList.size()==0)
					fragment.emptyText.setVisibility(View.VISIBLE);
			} else {
				System.out.println("赛事详情：" + obj.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(),"加载失败", Toast.LENGTH_SHORT).show();
		}
	}

}
