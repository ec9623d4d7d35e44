/*
 * Handles the follow or unfollow reply for StartRaceActivity. On code 1 it marks the activity to
 * refresh on exit, sets or cancels a match reminder when the match is today, and shows
 * activity.toastMessage. It also flips the match's attention count and notifies the MatchSubprime
 * handlers, excluding matchListener, with message 8888. Any other code shows a failure toast, and
 * exceptions are only printed.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.CallAlarms;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.HandlerRegistry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

class StartRaceFollowCallback implements MessageCallback {
	final StartRaceActivity activity;
	StartRaceFollowCallback(StartRaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String msg) {
	}
	@Override
	public void showProgressMessage(String msg, int type) {
		try {
			JSONObject jsonObject = new JSONObject(msg);
			int code = jsonObject.getInt("code");
			if (1==code) {
				// refresh upon exit
				activity.refreshOnExit = true;
				// end refresh upon exit
				// set or cancel the reminder when the match is today
				SimpleDateFormat sdfDate=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				// The reminder action is chosen by toastMessage, which the activity must set to
				// one of these two texts before the request; any other text changes no reminder.
				String liveQuizToastKey = "关注成功";
				String stopLiveQuizToastKey = "取消成功";
				// Both the current time and the match time are reduced to yyyy-MM-dd, so a match
				// later today qualifies while one tomorrow does not.
				if (liveQuizToastKey.equals(activity.toastMessage)&&DateUtil.convertDateFormat(sdfDate.format(new Date()), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(DateUtil.convertDateFormat(activity.matchSubprime.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					CallAlarms.scheduleCall(activity.matchSubprime.getMatchTime(), activity.matchSubprime.getTeamAName(), activity.matchSubprime.getTeamBName(), activity.matchSubprime.getMatchGamesId(), activity);
				} else if (stopLiveQuizToastKey.equals(activity.toastMessage)&&DateUtil.convertDateFormat(sdfDate.format(new Date()), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(DateUtil.convertDateFormat(activity.matchSubprime.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					CallAlarms.cancelCall(activity.matchSubprime.getMatchGamesId(), activity);
				}
				// end set or cancel the reminder
				Toast.makeText(activity, activity.toastMessage, Toast.LENGTH_SHORT).show();
				// collectState still holds the count read before the request, so 0 becomes 1 and
				// any other count becomes 0.
				activity.matchSubprime.setAttentionCount(activity.collectState==0?1:0);
				HashMap<Object, Object> subprime_objs = new HashMap<Object, Object>();
				// The payload map is keyed by the match id, with a value of 0.
				subprime_objs.put(activity.matchSubprime.getMatchGamesId(), 0);
				HandlerRegistry.getInstance().sendMessageExcept("MatchSubprime", activity.matchListener, subprime_objs, 8888);
			} else {
				Toast.makeText(activity, "关注失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
