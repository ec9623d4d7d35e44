/*
 * Turns a member match list reply into rows of MemberMatchListFragment.members. The mode string
 * given at construction decides whether the rows replace or extend the list. A reply whose code is
 * 1 is parsed from data.list. Any other code shows the server's msg, and a parse failure shows the
 * default text. Every path ends the pull-to-refresh animation and shows the list.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赛事列表请求的数据回调
 *
 */
class RaceDataCallback implements MessageCallback {

	private final String mode;
	final MemberMatchListFragment fragment;

	RaceDataCallback(MemberMatchListFragment fragment, String mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

    @Override
    public void showMessage(String msg) {
	    // 停止刷新
	    fragment.listView.onRefreshComplete();

	    Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();

	    // 显示列表
	    fragment.showList();
    }


    @Override
    public void showProgressMessage(String json, int type) {
	    String msg = "数据加载失败";
		try {
			JSONObject obj = new JSONObject(json);


			if (obj.getInt("code") == 1) {

				// 新数据
				if ( (!mode.equals("loadMore")) && (type == HttpRequester.TYPE_NETWORK || mode.equals("refresh"))){
					fragment.pageIndex = 1;
					fragment.members.clear();
				}

				obj = obj.getJSONObject("data");
				JSONArray list = obj.getJSONArray("list");
				if("loadMore".equals(mode) && list.length() == 0){
					Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				}

				fragment.members.addAll(MatchJsonParser.parseMemberMatchList(list));
				fragment.updateAdapter();

				// 显示列表
				fragment.showList();
			} else {
				// A msg that is absent or empty falls back to the default failure text.
				msg = obj.optString("msg", "");
				if ("".equals(msg)) {
					msg = "数据加载失败";
				} else {
					msg = obj.getString("msg");
				}
				
				Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
			}
			
			// 停止刷新
			fragment.listView.onRefreshComplete();

		} catch (Exception e) {
			e.printStackTrace();

			fragment.listView.onRefreshComplete();
			Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();

		} finally {
			// 显示列表
			fragment.showList();
		}
    }

}
