/*
 * Handles the follow or unfollow response for the live-match screen. On code 1 it sets backToMain,
 * adds or cancels a same-day reminder, and shows collectMessage. It then flips the stored
 * attention count and sends code 8888 to MatchSubprime handlers except the host's matchListener.
 * Any other code toasts a follow-failed text, and exceptions are only printed.
 */
package com.SelnoRel.activity.race;

import android.widget.Toast;

import com.SelnoRel.util.CallAlarms;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.HandlerRegistry;
import com.SelnoRel.https.MessageCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 关注或取消关注比赛事件请求回调
 * **/
class IngRaceFollowCallback implements MessageCallback {
	final IngRaceDetailActivity host;

	IngRaceFollowCallback(IngRaceDetailActivity activity) {
		this.host = activity;
	}

	@Override
	public void showMessage(String message) {
	}

	@Override
	public void showProgressMessage(String message, int type) {
		JSONObject jo = null;
		try {
			jo = new JSONObject(message);
			int code = jo.getInt("code");
			if (1 == code) {
				host.backToMain = true;
				SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String currentTime = format.format(new Date());
				// Both the current time and the match time are reduced to yyyy-MM-dd, so they
				// compare equal only when the match is today; matches on other days get no alarm
				// change.
				currentTime = DateUtil.convertDateFormat(currentTime, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
				// 提交请求后再次判断本次是关注还是取消
				if ("关注成功".equals(host.collectMessage)
						&& currentTime.equals(DateUtil.convertDateFormat(host.matchData.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					// 当天的比赛，添加提醒
					CallAlarms.scheduleCall(host.matchData.getMatchTime(), host.matchData.getTeamAName(),
							host.matchData.getTeamBName(), host.matchData.getMatchGamesId(), host);
				} else if ("取消成功".equals(host.collectMessage)
						&& currentTime.equals(DateUtil.convertDateFormat(host.matchData.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					CallAlarms.cancelCall(host.matchData.getMatchGamesId(), host);
				}
				Toast.makeText(host, host.collectMessage, Toast.LENGTH_SHORT).show();
				// collectState holds the count from before the click: 1 (followed) becomes 0, and
				// 0 becomes 1.
				host.matchData.setAttentionCount(host.collectState != 0 ? 0 : 1);
				Map<Integer, Object> dataMap = new HashMap<Integer, Object>();
				// The map is keyed by the match id with value 0, so receivers can tell which match
				// changed.
				dataMap.put(host.matchData.getMatchGamesId(), 0);
				HandlerRegistry.getInstance().sendMessageExcept("MatchSubprime", host.matchListener,
						dataMap, 8888);
			} else {
				Toast.makeText(host, "关注失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
