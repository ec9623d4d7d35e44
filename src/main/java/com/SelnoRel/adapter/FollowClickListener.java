/*
 * Handles a tap on a match's star in RaceListAdapter. It first records the row's current attention
 * count in adapter.collectState, then acts only for matches whose state is 0. A logged-out user
 * gets a toast and is sent to LoginActivity. An unfollowed match is followed at once through
 * toggleCollect, and a followed match first shows a confirmation dialog stored in
 * adapter.progressIndicator.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.model.MatchSubprime;

class FollowClickListener implements View.OnClickListener
{
	final RaceListAdapter adapter;

	FollowClickListener(RaceListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		int pos = (Integer) v.getTag();
		// Kept on the adapter so FollowCallback can flip the count from it when the reply arrives.
		adapter.collectState = ((MatchSubprime) (adapter.races.get(pos))).getAttentionCount();

		if(((MatchSubprime) (adapter.races.get(pos))).getState() == 0)
		{
			if(MyApplication.userInfo == null)
			{
				Toast.makeText(adapter.context, "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(adapter.context, LoginActivity.class);
				adapter.context.startActivity(intent);
			}
			else
			{
				if(adapter.collectState == 0)
				{
					adapter.toggleCollect((MatchSubprime) (adapter.races.get(pos)), pos);
				}
				else
				{
					// 弹出确认对话框
					adapter.progressIndicator = new YesOrNoDialog(adapter.context, R.style.MyDialog_backEnable2, new FollowConfirmListener(this, pos), null, adapter.context.getString(R.string.race_prompt),
							adapter.context.getString(R.string.race_attention_prompt2));
					adapter.progressIndicator.show();
				}
			}
		}
	}
}
