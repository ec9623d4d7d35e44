/*
 * Handles clicks in RaceDetailActivity by comparing the clicked view's id with the back button,
 * the two team layouts, the collect icon and the video icon. Back finishes the activity, but first
 * either notifies the race list screen or sets a result for the quiz screens, depending on
 * openType. Team taps open CorpsActivity with match and team ids as strings, and the video icon
 * opens RaceLiveVideoActivity. The collect icon calls collectMatch directly or goes through a
 * YesOrNoDialog whose RaceDetailDialogListener makes the same call.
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
 * RaceDetailActivity 的点击事件监听器
 *
 */
class RaceDetailClickListener implements View.OnClickListener {
	final RaceDetailActivity activity;
	RaceDetailClickListener(RaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// go back to previous page
		if (v.getId()==activity.backButton.getId()) {
			// For openType 0, the handler registered as racescreen gets message 9999 with an empty
			// map, but only if the page refreshed or the static isCollecting flag is set; clearing
			// the flag stops a later back press from sending it again unless it is set anew.
			if (activity.openType==0) {
				if (activity.refreshed||RaceListAdapter.isCollecting) {
					HashMap<Object, Object> subprime_objs = new HashMap<Object, Object>();
					HandlerRegistry.getInstance().sendMessage2("racescreen", subprime_objs, 9999);
					RaceListAdapter.isCollecting = false;
				}
			} else {
				// Any other openType sets result code 9 with the current attention count under
				// payAttectionCount; openType 1 targets OngoingQuizFragment and every other value
				// targets QuizOngoingFragment.
				Class<?> nextClass = activity.openType==1?OngoingQuizFragment.class:QuizOngoingFragment.class;
				Intent intent = new Intent(activity, nextClass);
				Bundle bdl = new Bundle();
				bdl.putInt("payAttectionCount", activity.match.getAttentionCount());
				intent.putExtras(bdl);
				activity.setResult(9, intent);
			}
			activity.finish();
			// end go back to previous page
		}
		// go to left team detail
		else if (v.getId()==activity.teamLeftLayout.getId()) {
			Intent intent = new Intent();
			intent.setClass(activity, CorpsActivity.class);
			Bundle bundle = new Bundle();
			// Appending "" turns each value into a String whatever its type, and a null value
			// arrives as the text null; only this left-team branch also passes the whole match as
			// a Serializable.
			bundle.putString("MatchGamesID", activity.match.getMatchGamesId()+"");
			bundle.putString("TeamID", activity.match.getTeamAId()+"");
			bundle.putString("TeamName", activity.match.getTeamAName()+"");
			bundle.putSerializable("matchSubprime", activity.match);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		// end go to left team detail
		// go to right team detail
		else if (v.getId()==activity.teamRightLayout.getId()) {
			Intent intent = new Intent();
			intent.setClass(activity, CorpsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("MatchGamesID", activity.match.getMatchGamesId()+"");
			bundle.putString("TeamID", activity.match.getTeamBId()+"");
			bundle.putString("TeamName", activity.match.getTeamBName()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		// end go to right team detail
		// toggle collect
		else if (v.getId()==activity.collectIcon.getId()) {
			// collectState is re-read from the match on every tap: a count of 0 goes straight to
			// collectMatch, and any other value asks for confirmation first.
			activity.collectState = activity.match.getAttentionCount();
			// Without a logged-in user, a toast is shown and LoginActivity started, and the
			// collect state is left unchanged.
			if (MyApplication.userInfo==null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				if (activity.collectState==0) {
					activity.collectMatch(activity.match.getMatchGamesId());
				} else {
					// The dialog is kept in activity.tabModel so that RaceDetailDialogListener can
					// dismiss it after confirming.
					activity.tabModel = new YesOrNoDialog(activity,R.style.MyDialog_backEnable2,
							new RaceDetailDialogListener(this),
							null,activity.getString(R.string.race_prompt),
							activity.getString(R.string.race_attention_prompt2));
					activity.tabModel.show();
				}
			}
		}
		// end toggle collect
		// show live video
		else if (v.getId()==activity.videoIcon.getId()) {
			Intent intent = new Intent(activity, RaceLiveVideoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "视频");
			// The match's video URL travels under the key ObjectId, together with a fixed title.
			bundle.putString("ObjectId", activity.match.getVideoUrl());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		// end show live video
	}
}
