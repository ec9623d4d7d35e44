package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the match list of RaceListFragment: moves the page counters (a pull-down asks for the
 * page before, a pull-up for the page after), collects the matches in pendingItems and hands
 * sorting to a background thread, which posts the result to the fragment's BrowseMessageHandler.
 */
class BrowseListCallback implements MessageCallback {
	final RaceListFragment fragment;
	private final String requestAction;

	BrowseListCallback(RaceListFragment fragment, String requestAction) {
		this.fragment = fragment;
		this.requestAction = requestAction;
	}

	@Override
	public void showMessage(String msg) {
		// Ends the pull animation first, so a failed request still leaves the list pullable.
		fragment.listView.onRefreshComplete();
		Toast.makeText(fragment.getActivity(), "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT).show();
		fragment.showContent();
	}

	@Override
	public void showProgressMessage(String msg, int type) {
		String text = "数据加载失败";
		try {
			JSONObject obj = new JSONObject(msg);
			// Code 1 is success; anything else shows the server's msg or the default text.
			if (obj.getInt("code") == 1) {
				JSONArray list = obj.getJSONObject("data").getJSONArray("list");
				// An empty load-more page leaves nextPage as it is, so the next pull-up asks for
				// the same page again.
				if ("loadMore".equals(requestAction) && list.length() == 0) {
					Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				} else if ("refresh".equals(requestAction)) {
					// Only a refresh that succeeded moves back a page, so the next pull-down asks
					// for the page before this one.
					fragment.currentPage = fragment.currentPage - 1;
				} else if ("loadMore".equals(requestAction)) {
					fragment.nextPage = fragment.nextPage + 1;
				} else if ("".equals(requestAction)) {
					// The first page was page 1: the page before it is 0.
					fragment.currentPage = 0;
				}
				// A new filter or the first load replaces the list, but only with the network
				// reply, so a cached one never wipes it.
				if (fragment.needsReload && type == HttpRequester.TYPE_NETWORK) {
					fragment.pendingItems.clear();
					fragment.needsReload = false;
				}
				fragment.pendingItems.addAll(MatchJsonParser.parseMatchGameList(list));
				// Sorting runs off the UI thread. The list changes only when BrowseSortTask's
				// message reaches the fragment's handler.
				new Thread(new BrowseSortTask(this)).start();
			} else {
				// The server's text replaces the default only when msg is present and non-empty.
				if (!"".equals(obj.optString("msg", ""))) {
					text = obj.getString("msg");
				}
				Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
				fragment.showContent();
			}
			// The catch repeats this, because a parse error jumps past this line.
			fragment.listView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
			fragment.listView.onRefreshComplete();
			// text may already hold the server's msg if the exception came after it was read.
			Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
			fragment.showContent();
		}
	}
}
