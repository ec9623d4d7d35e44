/*
 * Handles replies to QuizOngoingFragment's list request. A send failure shows a network toast; a
 * reply with code 1 appends parsed guess-odds records, clearing items first only for a network
 * reply to a non-loadMore request; any other code shows the server msg or a default text. No page
 * number is tracked here. Every path stops the refresh spinner and hides loadingBar.
 */
package com.SelnoRel.quiz;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class ListLoadCallback implements MessageCallback {
	
	private final String mode;
	final QuizOngoingFragment fragment;


	ListLoadCallback(QuizOngoingFragment quizMyquizFragment,String mode) {
		fragment = quizMyquizFragment;
		this.mode = mode;
	}
	
	@Override
	public void showMessage(String data) {
		Toast.makeText(fragment.getActivity(), "请求发送失败，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
		fragment.listView.onRefreshComplete();
		fragment.loadingBar.setVisibility(View.GONE);
		
	}

	@Override
	public void showProgressMessage(String data, int tag) {
		String error = "数据加载失败";
		try{
			JSONObject json = new JSONObject(data);
			if(1 == json.getInt("code")){
				// loadMore keeps the records already shown and only appends.
				if("loadMore".equals(mode)){

				} else if (tag == HttpRequester.TYPE_NETWORK) {
					fragment.items.clear();
				}
				JSONArray array = json.getJSONObject("data").getJSONArray("list");
				fragment.items.addAll(MatchJsonParser.parseGuessOddsList(array));
			}else{
				if("".equals(json.optString("msg", ""))){
					error = "数据加载失败";

				}else{
					error = json.getString("msg");
				}
				Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
			}
			
			// Runs after both success and server-error replies so the list redraws either way.
			fragment.refreshAdapter();
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
		}finally{
			fragment.listView.onRefreshComplete();
			fragment.loadingBar.setVisibility(View.GONE);
		}		
	}

}
