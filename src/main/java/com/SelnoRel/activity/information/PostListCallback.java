/*
 * Applies a comment-page reply to PostDetailActivity. On code 1 it stores pagecount in extraState,
 * clears or keeps the current list depending on loadType and the result source, appends the parsed
 * comments and adjusts the static pageIndex. It then refreshes the adapter and resizes the list
 * view. A network failure only shows a toast, and every reply path ends in hideLoading.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class PostListCallback implements MessageCallback{
	private final String loadType;
	final PostDetailActivity activity;

	PostListCallback(PostDetailActivity activity, String loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(this.activity, "\u8bf7\u6c42\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u901a\u7545", 
				Toast.LENGTH_SHORT).show();
		activity.hideLoading();
	}
	@Override
	public void showProgressMessage(String message, int resultFlag) {
		try {
			JSONObject responseJson = new JSONObject(message);
			if (responseJson.getInt("code") == 1) {
				activity.extraState = responseJson.getInt("pagecount");
				// For a loadType other than "loadMore", the list is cleared when the result came
				// from the network (TYPE_NETWORK) or a refresh was asked for; any other first-load
				// result is appended to what is already there.
				if(!loadType.equals("loadMore")){
					if(HttpRequester.TYPE_NETWORK==resultFlag||loadType.equals("refresh")){
						activity.postComments.clear();
					}
				}
				JSONArray postCommentJsonArray = 
						responseJson.getJSONObject("data").getJSONArray("list");
				// An empty load-more page leaves pageIndex as it was, e.g. 3 stays 3, while a
				// non-empty load-more makes it 4 and any other loadType resets it to 1.
				if (postCommentJsonArray.length() <= 0 && "loadMore".equals(loadType)) {
					Toast.makeText(activity, "\u6ca1\u6709\u66f4\u591a\u6570\u636e", Toast.LENGTH_SHORT).show();
				} else {
					if("loadMore".equals(loadType)){
						PostDetailActivity.pageIndex = PostDetailActivity.pageIndex +1;
					}  else {
						PostDetailActivity.pageIndex = 1;
					}
					
				}
				activity.postComments.addAll(MatchJsonParser.parsePostCommentList(
						postCommentJsonArray));
				
			} else {
				Toast.makeText(activity.getApplicationContext(), "\u6570\u636e\u52a0\u8f7d\u5931\u8d25",
						Toast.LENGTH_SHORT).show();
			}
			// Runs for both success and server error codes; an exception skips it and goes
			// straight to hideLoading.
			activity.refreshCommentAdapter();
			
			ListViewHeightUtil.fitListViewHeight(activity.communityList);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.hideLoading();
		}
		
	}
}
