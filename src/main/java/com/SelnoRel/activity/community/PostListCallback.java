package com.SelnoRel.activity.community;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.model.Post;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Handles the post-list response for MatchActivity. The action is "refresh", "loadMore" or another
 * value for an initial load.
 */
class PostListCallback implements MessageCallback {

	final MatchActivity activity;
	private final String action;
	
	PostListCallback(MatchActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(activity, "请求发送失败，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
		activity.finishRefresh();
	}

	@Override
	public void showProgressMessage(String msg, int what) {
		try {
			JSONObject json = new JSONObject(msg);
			if (json.getInt("code") == 1) {
				// "ismember" is kept as headerPosition and later passed on to other screens under
				// that key.
				activity.headerPosition=json.getInt("ismember");
				if (MyApplication.userInfo != null) {
					// Publish is shown to members and to users with role 9. It is hidden when
					// nobody is logged in.
					if (json.getInt("ismember") == 0 && MyApplication.userInfo.getLevelId() != 9) {
						activity.publishButton.setVisibility(View.GONE);
					} else {
						activity.publishButton.setVisibility(View.VISIBLE);
					}
				}else{
					activity.publishButton.setVisibility(View.GONE);
				}
				
				// The list is never cleared on loadMore. A refresh always clears it. Any other
				// load clears it only for a TYPE_NETWORK response.
				if (!action.equals("loadMore")
						&&(what==HttpRequester.TYPE_NETWORK||action.equals("refresh")) ) {
					activity.postList.clear();
				}
				JSONArray array = json.getJSONObject("data").getJSONArray("list");
				// pageIndex stays put when loadMore returns an empty page. It rises by one on a
				// non-empty loadMore and resets to 1 for any other action.
				if (array.length() <= 0 && "loadMore".equals(action)) {
					Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
				} else if ("loadMore".equals(action)) {
					activity.pageIndex++;
				} else {
					activity.pageIndex = 1;
				}
				List<Post> list = MatchJsonParser.parsePostList(array);
				activity.postList.addAll(list);
				// The empty-state text tracks the merged list, not just this page.
				if(activity.postList.size()==0){
					activity.communityText.setVisibility(View.VISIBLE);
				}else{
					activity.communityText.setVisibility(View.GONE);
				}
				activity.refreshAdapter();
			} else {
				Toast.makeText(activity.getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
				activity.finishRefresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// finally runs finishRefresh on every path, including parse failures.
			activity.finishRefresh();
		}
	}
}
