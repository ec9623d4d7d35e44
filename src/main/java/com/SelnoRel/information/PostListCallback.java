/*
 * Applies the post-list response to DepthInfoFragment: it clears or extends postList, moves
 * pageIndex, refreshes the adapter and always ends the refresh. showMessage handles a request that
 * failed to send, showing a notice whatever the message is.
 */
package com.SelnoRel.information;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class PostListCallback implements MessageCallback {
	final DepthInfoFragment fragment;

	PostListCallback(DepthInfoFragment fragment,String refreshAction) {
		this.fragment = fragment;
		this.action = refreshAction;
	}

	private final String action;
	
	@Override
	public void showMessage(String message) {
		Toast.makeText(fragment.getActivity(), "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT)
				.show();
		fragment.finishRefresh();
	}

	@Override
	public void showProgressMessage(String message, int type) {
		try {
			System.out.println("newsTypeId:"+message);
			JSONObject obj = new JSONObject(message);
			if (obj.getInt("code") == 1) {
				// A pull-down refresh always replaces the list. An initial load replaces it only
				// for a TYPE_NETWORK response; other types are appended. A load-more never clears.
				if(!action.equals("loadMore") && (type == HttpRequester.TYPE_NETWORK || action.equals("refresh"))){
					fragment.postList.clear();
				}
				JSONObject jo = obj.getJSONObject("data");
				JSONArray array = jo.getJSONArray("list");
				// An empty load-more page shows a notice and leaves pageIndex unchanged, so the
				// next pull asks for the same page again.
				if(array.length() <= 0 && "loadMore".equals(action)){
					Toast.makeText(fragment.getActivity(), "没有更多数据",Toast.LENGTH_SHORT).show();
				}else{
					if("loadMore".equals(action)){
						fragment.pageIndex = fragment.pageIndex+1;
					}else{
						fragment.pageIndex = 1;
					}
				}
				
				fragment.postList.addAll(MatchJsonParser.parsePostList(array));
			} else {
				Toast.makeText(fragment.getActivity(), "数据加载失败", Toast.LENGTH_SHORT)
						.show();
			}
			fragment.refreshAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block stops the spinner even when the JSON cannot be parsed and
			// refreshAdapter was skipped.
			fragment.finishRefresh();
		}

	}
}
