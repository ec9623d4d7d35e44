/*
 * Handles the follow or unfollow response on the race detail screen. Code 1 sets refreshed and
 * schedules or cancels the reminder only for a match dated today. It then toasts toastMessage,
 * flips the attention count and sends code 8888 to MatchSubprime handlers except subprimeObserver.
 * Other codes toast a follow-failed text, and exceptions are only printed.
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

class RaceDetailCallback2 implements MessageCallback {
	final RaceDetailActivity host;

	RaceDetailCallback2(RaceDetailActivity activity) {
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
				host.refreshed = true;
				SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String currentTime = format.format(new Date());
				// The current time is cut down to yyyy-MM-dd so it can equal the match time cut
				// down the same way below.
				currentTime = DateUtil.convertDateFormat(currentTime, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
				// 提交请求后再次判断本次是关注还是取消
				if ("关注成功".equals(host.toastMessage)
						&& currentTime.equals(DateUtil.convertDateFormat(host.match.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					// 当天的比赛，添加提醒
					CallAlarms.scheduleCall(host.match.getMatchTime(), host.match.getTeamAName(),
							host.match.getTeamBName(), host.match.getMatchGamesId(), host);
				} else if ("取消成功".equals(host.toastMessage)
						&& currentTime.equals(DateUtil.convertDateFormat(host.match.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
					CallAlarms.cancelCall(host.match.getMatchGamesId(), host);
				}
				Toast.makeText(host, host.toastMessage, Toast.LENGTH_SHORT).show();
				// collectState is the count before the request: 0 (not followed) gives 1, and any
				// non-zero value gives 0.
				host.match.setAttentionCount(host.collectState != 0 ? 0 : 1);
				Map<Integer, Object> dataMap = new HashMap<Integer, Object>();
				dataMap.put(host.match.getMatchGamesId(), 0);
				HandlerRegistry.getInstance().sendMessageExcept("MatchSubprime", host.subprimeObserver,
						dataMap, 8888);
			} else {
				Toast.makeText(host, "关注失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
