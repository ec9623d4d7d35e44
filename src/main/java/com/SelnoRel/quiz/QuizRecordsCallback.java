/*
 * Applies the settled-bets response to QuizFinishedFragment: it fills or extends recordList, calls
 * updateSummary and always ends the pull refresh. A request that failed to send only shows a
 * notice and ends the refresh.
 */
package com.SelnoRel.quiz;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class QuizRecordsCallback implements MessageCallback {
	final QuizFinishedFragment Quizfragment;
	private final String action;

	QuizRecordsCallback(QuizFinishedFragment quizFinishedFragment,String refreshAction) {
		this.Quizfragment = quizFinishedFragment;
		this.action = refreshAction;
	}


	@Override
	public void showMessage(String message) {
		Toast.makeText(Quizfragment.getActivity(), "请求发送失败，请检查网络是否通畅",
				Toast.LENGTH_SHORT).show();
		Quizfragment.listView.onRefreshComplete();
	}

	@Override
	public void showProgressMessage(String message, int type) {
		// Default notice, replaced by the server's msg when one is given. The catch block shows
		// whichever text was set last.
		String msg = "数据加载失败";
		try {
			JSONObject json = new JSONObject(message);
			if (1 == json.getInt("code")) {
				// Only a TYPE_NETWORK response for an action other than loadMore clears the list;
				// every other response is appended.
				if(!"loadMore".equals(action) && type == HttpRequester.TYPE_NETWORK){
					Quizfragment.recordList.clear();
				}
				JSONObject data = json.getJSONObject("data");
				Quizfragment.recordList.addAll(MatchJsonParser
						.parseGuessRecordList(data.getJSONArray("list")));
			} else {
				msg = "".equals(json.optString("msg", "")) ? "数据加载失败" : json
						.getString("msg");
				Toast.makeText(Quizfragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
			}
			// Runs on an error code too, so the totals and the adapter show the list as it
			// currently stands.
			Quizfragment.updateSummary();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(Quizfragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
		} finally {
			Quizfragment.listView.onRefreshComplete();
		}
	}
}
