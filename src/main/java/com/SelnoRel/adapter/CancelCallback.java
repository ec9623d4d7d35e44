/*
 * Receives the server reply to an unfollow request from AttentionAdapter. On code 1 it cancels the
 * match's alarm, shows a success toast, removes the row at the stored position from the adapter's
 * list and refreshes it, then hands a change message to HandlerRegistry. Any other code shows a
 * failure toast and leaves the list as it is.
 */
package com.SelnoRel.adapter;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.CallAlarms;
import com.SelnoRel.util.HandlerRegistry;

//接口回调方法
class CancelCallback implements MessageCallback
{

	final AttentionAdapter adapter;
	private final MatchSubprime race;
	private final int position;
	
	CancelCallback(AttentionAdapter adapter, MatchSubprime race, int position)
	{
		this.adapter = adapter;
		this.race = race;
		this.position = position;
	}

	/**
	 * Left empty; the result arrives only through showProgressMessage.
	 */
	@Override
	public void showMessage(String response)
	{
	}

	@Override
	public void showProgressMessage(String response, int screenId)
	{
		try {
			JSONObject json = new JSONObject(response);
			
			if (1 == json.getInt("code")) {
				CallAlarms.cancelCall(this.race.getMatchGamesId(),this.adapter.context);
				Toast.makeText(this.adapter.context, "取消成功", Toast.LENGTH_SHORT)
						.show();
				CallAlarms.cancelCall(this.race.getMatchGamesId(),this.adapter.context);
				// Removes by index, so it relies on the row still being at the position captured
				// when the star was tapped.
				adapter.items.remove(position);
				this.adapter.notifyDataSetChanged();
				
				Map map=new HashMap();
				// The message maps the game id to 0 and is sent with code 8888 under the
				// MatchSubprime key, along with the adapter's handler.
				map.put(race.getMatchGamesId(), 0);
				HandlerRegistry.getInstance().sendMessageExcept("MatchSubprime", adapter.handler, map, 8888);
			} else {
				Toast.makeText(this.adapter.context, "取消失败", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e)
		{
			// A reply that is not JSON or has no code field is only printed, and no toast appears.
			e.printStackTrace();
		}
	}
}
