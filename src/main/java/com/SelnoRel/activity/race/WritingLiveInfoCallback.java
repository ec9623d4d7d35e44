/*
 * Handles the text live reply for WritingLiveActivity. An empty data object shows liveTextView;
 * otherwise that view is hidden, and the data is parsed into broadcastInfo to fill the inning and
 * game count labels. While the end date part is 0001-01-01 and a start date exists, a Timer drives
 * WritingLiveTimerTask so that WritingLiveTimerHandler keeps recomputing lastUpdateTime. Once an
 * end time exists, the timer stops and lastUpdateTime is fixed to end minus start.
 */
package com.SelnoRel.activity.race;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.MatchJsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

class WritingLiveInfoCallback implements MessageCallback {
	final WritingLiveActivity activity;
	WritingLiveInfoCallback(WritingLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(activity.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String msg, int flag) {
		try {
			JSONObject jsonObject = new JSONObject(msg);
			int code = jsonObject.getInt("code");
			if (1==code) {
				if (HttpRequester.TYPE_NETWORK==flag) {
					activity.broadcastInfo = null;
				}
				if (jsonObject.getJSONObject("data").length()==0) {
					activity.liveTextView.setVisibility(View.VISIBLE);
				} else {
					activity.liveTextView.setVisibility(View.GONE);
					activity.broadcastInfo = MatchJsonParser.parseInningDetail(jsonObject.getJSONObject("data"));
					if (activity.broadcastInfo!=null) {
						// Counts of zero or below are shown as 0, so an inning number of -1
						// displays as 第0局.
						activity.inningNumberText.setText("第"+(activity.broadcastInfo.getInningNumber()<=0?0:activity.broadcastInfo.getInningNumber())+"局");
						activity.gamesCountText.setText("共"+(activity.broadcastInfo.getGamesCount()<=0?0:activity.broadcastInfo.getGamesCount())+"局");
						if (DateUtil.convertDateFormat(activity.broadcastInfo.getEndTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals("0001-01-01")) {
							// update time variable
							if (!DateUtil.convertDateFormat(activity.broadcastInfo.getStartTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals("0001-01-01")&&activity.isActive) {
								activity.refreshTimer = new Timer();
								activity.refreshTask = new WritingLiveTimerTask(this);
								// The first run comes with no delay, and later runs follow every
								// 800 ms.
								activity.refreshTimer.schedule(activity.refreshTask, 0, 800);
								activity.isActive = false;
							}
							// end update time variable
						} else {
							if (activity.refreshTimer!=null) {
								activity.refreshTimer.cancel();
							}
							if (activity.refreshTask!=null) {
								activity.refreshTask.cancel();
							}
							activity.isActive = true;
							SimpleDateFormat sdfDate=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date startDate = sdfDate.parse(activity.broadcastInfo.getStartTime());
							Date endDate = sdfDate.parse(activity.broadcastInfo.getEndTime());
							// The elapsed time is in milliseconds; for example, a start of
							// 10:00:00 and an end of 10:45:30 on the same day give 2730000.
							activity.lastUpdateTime = (endDate.getTime()-startDate.getTime());
						}
						for (int i=0; i<(activity.broadcastInfo.getPlayers().size()); i++) {
							if (activity.broadcastInfo.getCurrentPlayerId()==activity.broadcastInfo.getPlayers().get(i).getPlayerId()) {
								"".equals(activity.broadcastInfo.getPlayers().get(0).getPlayerName());
							}
						}
					}
				}
			} else {
				System.out.println("文字直播："+jsonObject.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
