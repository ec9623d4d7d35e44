/*
 * Handles the answer to one followed-match request, remembering the action it was sent for. A
 * failed send or a code other than 1 only shows a toast. Code 1 parses data.list into
 * activity.matches and then updates the adapter. Both showMessage and the finally block end the
 * pull-to-refresh, so the list never stays in its refreshing state.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of followed matches; loadMatches has already advanced page for "loadMore", so an
 * empty or failed page steps it back.
 */
class MatchLoadCallback implements MessageCallback {
	/**
	 * "loadMore" marks a next-page request; any other value is handled as a reload, which resets
	 * page to 1.
	 */
	private final String requestTag;
	final MyPayAttentionMatchActivity activity;

	MatchLoadCallback(MyPayAttentionMatchActivity activity, String requestTag) {
		this.activity = activity;
		this.requestTag = requestTag;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(activity.getApplicationContext(), "请求发送失败，请检查网络是否通畅",
				Toast.LENGTH_SHORT).show();
		if ("loadMore".equals(requestTag)) {
			activity.page--;
		}
		activity.listView.onRefreshComplete();
	}

	@Override
	public void showProgressMessage(String message, int method) {
		String errorMsg = "数据加载失败";
		try {
			JSONObject result = new JSONObject(message);
			if (result.getInt("code") == 1) {
				if (!"loadMore".equals(requestTag)) {
					activity.page = 1;
					// On a reload, the list is cleared only for a network answer or an explicit
					// refresh; any other answer type on a first load is appended to what is
					// already there.
					if (method == HttpRequester.TYPE_NETWORK || "refresh".equals(requestTag)) {
						activity.matches.clear();
					}
				}
				JSONArray listArray = result.getJSONObject("data").getJSONArray("list");
				// An empty next page undoes the advance, for example page 3 back to 2, so the next
				// pull asks for the same page again.
				if ("loadMore".equals(requestTag) && listArray.length() == 0) {
					activity.page--;
					Toast.makeText(activity.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
				}
				activity.matches.addAll(MatchJsonParser.parseMatchGameList(listArray));
			} else {
				if ("loadMore".equals(requestTag)) {
					activity.page--;
				}
				// optString returns an empty string when msg is missing, so the default text is
				// kept.
				if (!"".equals(result.optString("msg"))) {
					errorMsg = result.getString("msg");
				}
				Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
			}
			activity.updateAdapter();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
		} finally {
			activity.listView.onRefreshComplete();
		}
	}
}
