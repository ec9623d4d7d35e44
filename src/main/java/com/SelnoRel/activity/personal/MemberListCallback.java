/*
 * Applies a page of score history to MemberListAcitivity. The loadType fixed at construction
 * decides whether the list is replaced (a refresh or a network-sourced reply) or appended to
 * (loadMore), and how pageIndex moves. Every outcome ends with reloadData on the activity.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class MemberListCallback implements MessageCallback {
	final MemberListAcitivity activity;

	/**
	 * Compared with "refresh" and "loadMore"; any other value behaves like an initial load.
	 */
	private final String loadType;

	MemberListCallback(MemberListAcitivity activity, String loadType) {
		super();
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(activity, "请求发送失败，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
		activity.reloadData();
	}

	@Override
	public void showProgressMessage(String message, int requestType) {
		try {
			JSONObject result = new JSONObject(message);

			// Read before the code check, so a reply without sumscore throws and skips the list
			// update.
			activity.memberText.setText("当前积分:"+result.getInt("sumscore")+"");
			if (result.getInt("code") == 1) {
				JSONObject resultObj = result.getJSONObject("data");
				JSONArray resultArray = resultObj.getJSONArray("list");
				if (!loadType.equals("loadMore")) {
					if (requestType == HttpRequester.TYPE_NETWORK
							|| loadType.equals("refresh"))
						activity.scoreList.clear();
				}

				if (resultArray.length() <= 0 && "loadMore".equals(loadType))
					Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT)
							.show();
				else if ("loadMore".equals(loadType)) {
					// pageIndex advances only when a loadMore returns rows. An empty loadMore
					// leaves it unchanged and shows a no-more-data toast, and any other load
					// resets it to 1.
					activity.pageIndex++;
				} else {
					activity.pageIndex = 1;
				}
				

				activity.scoreList.addAll(MatchJsonParser
						.parseScoreTypeList(resultArray));
				activity.updateAdapter();
			} else {
				Toast.makeText(activity.getApplicationContext(), "数据加载失败",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success, on a failure code and on parse errors, matching showMessage.
			activity.reloadData();
		}
	}
}
