/*
 * Handles clicks in StartRaceActivity by comparing the clicked view's id with the back button, the
 * two team layouts and the collect button. Back finishes the activity after either notifying the
 * race list screen or setting a result for the quiz screens, chosen by openType. Team taps open
 * CorpsActivity with the match id, team id and team name as strings. The collect button follows
 * directly through toggleCollect, or asks first through a YesOrNoDialog whose
 * StartRaceDialogListener makes the same call.
 */
package com.SelnoRel.activity.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.adapter.RaceListAdapter;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.quiz.OngoingQuizFragment;
import com.SelnoRel.quiz.QuizOngoingFragment;
import com.SelnoRel.util.HandlerRegistry;

import java.util.HashMap;

/**
 * StartRaceActivity 的点击事件监听器
 *
 */
class StartRaceClickListener implements View.OnClickListener {
	final StartRaceActivity activity;
	StartRaceClickListener(StartRaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// go back to previous page
		if (v.getId()==activity.backButton.getId()) {
			// For openType 0, message 9999 with an empty map goes to the racescreen handler only
			// when refreshOnExit or the static isCollecting flag is set, and the flag is then
			// cleared so the message is not repeated.
			if (activity.openType==0) {
				if (activity.refreshOnExit||RaceListAdapter.isCollecting) {
					HashMap<Object, Object> subprime_objs = new HashMap<Object, Object>();
					HandlerRegistry.getInstance().sendMessage2("racescreen", subprime_objs, 9999);
					RaceListAdapter.isCollecting = false;
				}
			} else {
				// Other openType values return result code 9 with the attention count under
				// payAttectionCount; 1 targets OngoingQuizFragment and the rest target
				// QuizOngoingFragment.
				Class<?> nextClass = activity.openType==1?OngoingQuizFragment.class:QuizOngoingFragment.class;
				Intent intent = new Intent(activity, nextClass);
				Bundle bdl = new Bundle();
				bdl.putInt("payAttectionCount", activity.matchSubprime.getAttentionCount());
				intent.putExtras(bdl);
				activity.setResult(9, intent);
			}
			activity.finish();
			// end go back to previous page
		}
		// go to left team detail
		else if (v.getId()==activity.leftTeamLayout.getId()) {
			Intent intent = new Intent();
			intent.setClass(activity, CorpsActivity.class);
			Bundle bundle = new Bundle();
			// The ids and name are turned into Strings by appending "", so a null value arrives as
			// the text null.
			bundle.putString("MatchGamesID", activity.matchSubprime.getMatchGamesId()+"");
			bundle.putString("TeamID", activity.matchSubprime.getTeamAId()+"");
			bundle.putString("TeamName", activity.matchSubprime.getTeamAName()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		// end go to left team detail
		// go to right team detail
		else if (v.getId()==activity.rightTeamLayout.getId()) {
			Intent intent = new Intent();
			intent.setClass(activity, CorpsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("MatchGamesID", activity.matchSubprime.getMatchGamesId()+"");
			bundle.putString("TeamID", activity.matchSubprime.getTeamBId()+"");
			bundle.putString("TeamName", activity.matchSubprime.getTeamBName()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		// end go to right team detail
		// toggle collect
		else if (v.getId()==activity.collectButton.getId()) {
			// collectState is read from the match before the request, and StartRaceFollowCallback
			// later uses it to flip the attention count; 0 follows at once, and any other value
			// asks for confirmation.
			activity.collectState = activity.matchSubprime.getAttentionCount();
			// Without a logged-in user, the tap only shows a toast and opens LoginActivity.
			if (MyApplication.userInfo==null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				if (activity.collectState==0) {
					activity.toggleCollect(activity.matchSubprime.getMatchGamesId());
				} else {
					// The dialog is stored in raceDataHelper so that StartRaceDialogListener can
					// dismiss it after confirming.
					activity.raceDataHelper = new YesOrNoDialog(activity,R.style.MyDialog_backEnable2,
							new StartRaceDialogListener(this),
							null,activity.getString(R.string.race_prompt),
							activity.getString(R.string.race_attention_prompt2));
					activity.raceDataHelper.show();
				}
			}
		}
		// end toggle collect
	}
}
