/*
 * Handles replies to OngoingQuizFragment's in-progress quiz request and keeps its pageNumber in
 * step with what loaded. On code 1, a reload resets pageNumber to 1 and, for a network reply,
 * clears items first; a loadMore with records advances pageNumber, while an empty loadMore shows a
 * no-more-data toast and leaves it, so the same page is asked for next time. Parsed records are
 * then appended and the adapter refreshed. Every path closes the spinner, popup and loading bar.
 */
package com.SelnoRel.quiz;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class OngoingLoadCallback implements MessageCallback {
	
	final OngoingQuizFragment owner;
	private final String mode;

	OngoingLoadCallback(OngoingQuizFragment quizMyquizFragment,
			String mode) {
		owner = quizMyquizFragment;
		this.mode = mode;
	}
	
	@Override
	public void showMessage(String data) {
		Toast.makeText(owner.getActivity(), "请求发送失败，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
		owner.listView.onRefreshComplete();
		owner.dismissPopup();
		owner.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void showProgressMessage(String data, int tag) {
		String error = "数据加载失败";
		try{
			JSONObject json = new JSONObject(data);
			if(1 == json.getInt("code")){
				if("loadMore".equals(mode)){
				} else if (tag == HttpRequester.TYPE_NETWORK) {
					owner.items.clear();
				}
				JSONArray array = json.getJSONObject("data").getJSONArray("list");
				// Example: with pageNumber 2, a loadMore that returns 10 records sets it to 3; one
				// that returns none leaves it at 2.
				if ("loadMore".equals(mode) && array.length() == 0) {
					Toast.makeText(owner.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				} else if ("loadMore".equals(mode)) {
					owner.pageNumber++;
				} else {
					owner.pageNumber = 1;
				}
				owner.items.addAll(MatchJsonParser.parseGuessOddsList(array));
			}else{
				if("".equals(json.optString("msg", ""))){
					error = "数据加载失败";

				}else{
					error = json.getString("msg");
				}
				Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
			}		
			owner.refreshAdapter();
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
		}finally{
			owner.listView.onRefreshComplete();
			owner.dismissPopup();
			owner.loadingBar.setVisibility(View.GONE);
		}	
	}

}
