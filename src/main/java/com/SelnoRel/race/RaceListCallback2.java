/*
 * Turns a get_matchgames_list reply into RaceListFragment2.items, following the same code, msg and
 * data.list rules as the member list callback. On success it rebuilds the list through updateList.
 * Every path ends the refresh animation and calls hideLoading, so the progress bar always gives
 * way to the list.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class RaceListCallback2 implements MessageCallback {

	final RaceListFragment2 fragment;
	private final String mode;

	RaceListCallback2(RaceListFragment2 fragment, String mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

    @Override
    public void showMessage(String msg) {
	    // 停止刷新
	    fragment.listView.onRefreshComplete();
	    // The text is fixed; the msg passed in is not shown.
	    Toast.makeText(fragment.getActivity(), "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT).show();

	    fragment.hideLoading();
    }

	/**
	 * 具体处理数据
	 */
	@Override
	public void showProgressMessage(String json, int type){
		String msg = "数据加载失败";

		try {

			JSONObject obj = new JSONObject(json);
			int resultCode = obj.getInt("code");

			if (resultCode == 1) {

				// 新数据
				if ( (!mode.equals("loadMore")) && (type == HttpRequester.TYPE_NETWORK || mode.equals("refresh"))){
					fragment.pageIndex = 1;
					fragment.items.clear();
				}

				obj = obj.getJSONObject("data");
				JSONArray list = obj.getJSONArray("list");
				if("loadMore".equals(mode) && list.length() == 0){
					Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				}

				fragment.items.addAll(MatchJsonParser.parseMatchGameList(list));
				fragment.updateList();

				// 显示列表
				fragment.hideLoading();

			}else{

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
			fragment.hideLoading();
		}
	}

}
