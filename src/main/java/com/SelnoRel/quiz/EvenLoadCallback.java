/*
 * Handles the server reply to EvenQuizFragment's request for the user's guess records. showMessage
 * runs when the request could not be sent, and showProgressMessage parses the JSON reply. On code
 * 1 it either advances pageNumber (loadMore) or, for a network reply to a reload, clears items and
 * resets the page to 1, then appends the parsed records and asks the fragment to recompute its
 * summary. Every path ends by stopping the pull-to-refresh spinner.
 */
package com.SelnoRel.quiz;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class EvenLoadCallback implements  MessageCallback {

	final EvenQuizFragment owner;
	/**
	 * "loadMore" means a next-page request; any other value is handled as a reload of page 1.
	 */
	private final String mode;

	EvenLoadCallback(EvenQuizFragment quizMyquizFragment,
			String mode) {
		owner = quizMyquizFragment;
		this.mode = mode;
	}
	
	@Override
	public void showMessage(String data) {
		Toast.makeText(owner.getActivity(), "请求发送失败，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
		owner.listView.onRefreshComplete();
	}

	@Override
	public void showProgressMessage(String data, int tag) {
		String error = "数据加载失败";
		try{
			JSONObject json = new JSONObject(data);
			if(1 == json.getInt("code")){
				if ("loadMore".equals(mode)) {
					// Only a page with records moves on, so an empty one is asked for again.
					if (json.getJSONObject("data").getJSONArray("list").length() > 0) {
						owner.pageNumber++;
					}
				} else if (tag == HttpRequester.TYPE_NETWORK) {
					owner.items.clear();
					owner.pageNumber = 1;
				}
				owner.items.addAll(MatchJsonParser.parseUserGuessList(json.getJSONObject("data").getJSONArray("list")));
				System.out.println(json.getJSONObject("data").getJSONArray("list"));
			}else{
				if("".equals(json.optString("msg", ""))){
					error = "数据加载失败";
				}else{
					error = json.getString("msg");
				}
				Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
			}
			
			owner.updateSummary();
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
		}finally{
			owner.listView.onRefreshComplete();
		}		
	}
}
