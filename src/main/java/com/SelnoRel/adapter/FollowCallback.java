/*
 * Receives the server reply to a follow or unfollow request from RaceListAdapter. On code 1 it
 * sets RaceListAdapter.isCollecting and adds or removes the match's alarm when the match is today.
 * It then shows the adapter's collectMessage, flips the row's attention count, refreshes the list
 * and notifies other handlers. Which way the change went is read from the adapter's collectMessage
 * and collectState fields when the reply arrives, not from this callback.
 */
package com.SelnoRel.adapter;

import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.CallAlarms;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.HandlerRegistry;

//接口回调方法
class FollowCallback implements MessageCallback
{
 
final RaceListAdapter adapter;
private final MatchSubprime race;
private final int position;
	FollowCallback(RaceListAdapter adapter, MatchSubprime race, int position)
	{
		this.adapter = adapter;
		this.race = race;
		this.position = position;
	}

	/**
	 * Empty; results arrive through showProgressMessage.
	 */
	@Override
	public void showMessage(String response)
	{
	}

	@Override
	public void showProgressMessage(String response, int screenId)
	{
		try
		{
			JSONObject json = new JSONObject(response);

			if(1 == json.getInt("code"))
			{
				RaceListAdapter.isCollecting = true;
				// Today's date comes from formatting now in the match-time pattern and converting
				// it to yyyy-MM-dd, so both sides are compared in the same form. Only the
				// follow-success or unfollow-success collectMessage picks an alarm action, and a
				// match on any other day gets neither.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				
				// 仅当比赛在今天时设置或取消提醒
				if("关注成功".equals(this.adapter.collectMessage) && DateUtil.convertDateFormat(sdf.format(new Date()), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
				{
					CallAlarms.scheduleCall(race.getMatchTime(), race.getTeamAName(), race.getTeamBName(), race.getMatchGamesId(), this.adapter.context);
				}
				else if("取消成功".equals(this.adapter.collectMessage) && DateUtil.convertDateFormat(sdf.format(new Date()), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
				{
					CallAlarms.cancelCall(race.getMatchGamesId(), this.adapter.context);
				}
				
				// collectState holds the attention count read when the star was tapped. A 0
				// becomes 1 after the request, and any other value becomes 0.
				Toast.makeText(this.adapter.context, this.adapter.collectMessage, Toast.LENGTH_SHORT).show();
				((MatchSubprime) (this.adapter.races.get(position))).setAttentionCount(this.adapter.collectState == 0 ? 1 : 0);
				this.adapter.notifyDataSetChanged();
				
				HandlerRegistry.getInstance().notifyOthers("MatchSubprime", this.adapter.handler);
			}
			else
			{
				// Any code other than 1 leaves the row unchanged and shows a fixed failure toast.
				Toast.makeText(this.adapter.context, "关注失败", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
