/*
 * Handles the HTTP reply for a news list request made by NewsListFragment. showMessage covers a
 * failed send. showProgressMessage parses the JSON body and merges data.list into newsList when
 * code is 1, or shows the server message otherwise. Every path ends the pull-to-refresh animation
 * and reveals the list.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsLoadCallback implements MessageCallback {

		private final String requestType;
		final NewsListFragment fragment;
		
		NewsLoadCallback(NewsListFragment fragment, String requestType) {
			this.fragment = fragment;
			this.requestType = requestType;
		}

		@Override
		public void showMessage(String message) {
			fragment.listView.onRefreshComplete();
			Toast.makeText(fragment.getActivity(), "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT)
					.show();
		    fragment.showContent();
		}

		@Override
		public void showProgressMessage(String message, int source) {
			String resultCodeMessage = "数据加载失败";
			try {
				JSONObject result = new JSONObject(message);
				int resultCode = result.getInt("code");
				if (resultCode == 1) {
					
					// The list is replaced, not appended, for any non-loadMore reply from the
					// network and for every refresh. A non-loadMore reply from another source with
					// another action is appended as is.
					if ((!this.requestType.equals("loadMore"))
							&& ((source == HttpRequester.TYPE_NETWORK) || (this.requestType.equals("refresh")))) {
						fragment.pageIndex = 1;
						fragment.newsList.clear();
					}
					JSONArray roomData = result.getJSONObject("data")
							.getJSONArray("list");
					// An empty page on loadMore only shows a toast; the parse below then adds
					// nothing.
					if (("loadMore".equals(this.requestType))
							&& (roomData.length() == 0)) {
						Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT)
								.show();
					}
					fragment.newsList.addAll(MatchJsonParser
							.parseNewsSummaryList(result.getJSONObject("data")
									.getJSONArray("list")));
					fragment.refreshAdapter();
				} else {
					// Falls back to the default text when msg is missing or empty.
					resultCodeMessage = "".equals(result.optString("msg", "")) ? "数据加载失败"
							: result.getString("msg");
					Toast.makeText(fragment.getActivity(), resultCodeMessage,
							Toast.LENGTH_SHORT).show();
				}
				fragment.listView.onRefreshComplete();
				
			} catch (Exception exception) {
				exception.printStackTrace();
				fragment.listView.onRefreshComplete();
				Toast.makeText(fragment.getActivity(), resultCodeMessage,
						Toast.LENGTH_SHORT).show();
			} finally{
			     // The finally block runs on every path, so the loading bar is hidden in each
			     // case.
			     fragment.showContent();
			}
		}
	}
