/*
 * Dispatches clicks on the live-match detail screen by comparing the clicked view's id with each
 * known control. Back finishes the screen, first sending a message or setting a result depending
 * on launchType. The two team areas open the team screen, and the follow button follows, asks
 * before unfollowing, or sends a logged-out user to login. The video button opens the video page.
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
import java.util.Map;

/**
 * 进行中赛事页面按钮监听器
 * **/
class IngRaceClickListener implements View.OnClickListener {
	final IngRaceDetailActivity host;

	IngRaceClickListener(IngRaceDetailActivity activity) {
		this.host = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == host.backButton.getId()) {
			// With launchType 0, an empty map is sent to racescreen with code 9999 only if
			// backToMain or a pending collect is set; otherwise the screen just finishes. Any
			// non-zero launchType instead returns result code 9 carrying the current attention
			// count.
			if (host.launchType == 0 && (host.backToMain || RaceListAdapter.isCollecting)) {
				Map<String, Object> dataMap = new HashMap<String, Object>();
				HandlerRegistry.getInstance().sendMessage2("racescreen", dataMap, 9999);
				RaceListAdapter.isCollecting = false;
			} else if (host.launchType != 0) {
				Intent intent = new Intent();
				// A launchType of 1 targets OngoingQuizFragment; every other non-zero value
				// targets QuizOngoingFragment.
				if (host.launchType == 1) {
					intent.setClass(host, OngoingQuizFragment.class);
				} else {
					intent.setClass(host, QuizOngoingFragment.class);
				}
				Bundle bundle = new Bundle();
				bundle.putInt("payAttectionCount", host.matchData.getAttentionCount());
				intent.putExtras(bundle);
				host.setResult(9, intent);
			}
			host.finish();
		} else if (v.getId() == host.leftTeamLayout.getId()) {
			Intent intent = new Intent();
			intent.setClass(host, CorpsActivity.class);
			Bundle bundle = new Bundle();
			// Ids and names are turned into strings by joining with an empty string. The left-team
			// branch also passes the whole match as matchSubprime, which the right-team branch
			// below does not.
			bundle.putString("MatchGamesID", "" + host.matchData.getMatchGamesId());
			bundle.putString("TeamID", "" + host.matchData.getTeamAId());
			bundle.putString("TeamName", "" + host.matchData.getTeamAName());
			bundle.putSerializable("matchSubprime", host.matchData);
			intent.putExtras(bundle);
			host.startActivity(intent);
		} else if (v.getId() == host.rightTeamLayout.getId()) {
			Intent intent = new Intent();
			intent.setClass(host, CorpsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("MatchGamesID", "" + host.matchData.getMatchGamesId());
			bundle.putString("TeamID", "" + host.matchData.getTeamBId());
			bundle.putString("TeamName", "" + host.matchData.getTeamBName());
			intent.putExtras(bundle);
			host.startActivity(intent);
		} else if (v.getId() == host.collectButton.getId()) {
			// collectState keeps the attention count from before the click; IngRaceFollowCallback
			// later uses it to set the flipped count.
			host.collectState = host.matchData.getAttentionCount();
			// With no logged-in user, no follow request is made; the user is sent to LoginActivity
			// instead.
			if (MyApplication.userInfo == null) {
				Toast.makeText(host, "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(host, LoginActivity.class);
				host.startActivity(intent);
			} else {
				// A count of 0 means not followed, so following is sent at once. Unfollowing first
				// shows a confirm dialog whose yes button calls toggleCollect.
				if (host.collectState == 0) {
					// 关注
					host.toggleCollect(host.matchData.getMatchGamesId());
				} else {
					// 接受确认 取消关注
					host.dataHolder = new YesOrNoDialog(host, R.style.MyDialog_backEnable2,
							new FollowDialogClickListener(this), null, host.getString(R.string.race_prompt),
							host.getString(R.string.race_attention_prompt2));
					host.dataHolder.show();
				}
			}
		} else if (v.getId() == host.videoButton.getId()) {
			// The match's video URL is passed to the video page under the ObjectId key.
			Intent intent = new Intent(host, RaceLiveVideoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "视频");
			bundle.putString("ObjectId", host.matchData.getVideoUrl());
			intent.putExtras(bundle);
			host.startActivity(intent);
		}
	}
}
