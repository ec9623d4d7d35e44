/*
 * Single click handler for PersonalActivity that dispatches on the clicked view's id: sign-in,
 * opening other screens, the logout confirmation or QQ login. The head image and name branches do
 * nothing. It shares state with the activity: the logout dialog is built lazily and cached in
 * activity.dialog, and the Tencent instance lives in the static PersonalActivity.tencentTauth,
 * which LogoutConfirmListener also reads.
 */
package com.SelnoRel.activity.personal;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.community.CommunityActivity;
import com.SelnoRel.config.AppConfig;
import com.tencent.tauth.Tencent;

class PersonalClickListener implements View.OnClickListener {
	
	final PersonalActivity activity;
	
	PersonalClickListener(final PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.headImage.getId()) {
		} else if (v.getId() == activity.nameText.getId()) {
		} else if (v.getId() == activity.signButton.getId()) {
			activity.doSign();
		} else if (v.getId() == activity.attentionLayout.getId()) {
			activity.startActivity(new Intent(activity,
							MyPayattentionActivity.class));
		} else if (v.getId() == activity.scoreLayout.getId()) {
			// Unlike the other screens, this one is started for a result, so its result comes back
			// to PersonalActivity with request code 1.
			activity.startActivityForResult(new Intent(activity,
					MemberIntegralActivity.class), 1);
		} else if (v.getId() == activity.memberLayout.getId()) {
			activity.startActivity(new Intent(activity, MemberActivity.class));
		} else if (v.getId() == activity.prizeLayout.getId()) {
			activity.startActivity(new Intent(activity,
					MyEvenQuizActivity.class));
		} else if (v.getId() == activity.turntableLayout.getId()) {
			System.out.println("抽奖状态" + MyApplication.userInfo.getLotteryState());

			// This branch reads MyApplication.userInfo directly, so it requires a logged-in user;
			// lottery state 1 opens the turntable and any other value only shows a toast.
			if (MyApplication.userInfo.getLotteryState() == 1) {
				activity.startActivity(new Intent(activity, TurnplateActivity.class));
			} else {
				Toast.makeText(activity, "暂未开奖，请稍后再试！", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (v.getId() == activity.qaLayout.getId()) {
			activity.startActivity(new Intent(activity, MyRule.class));
		} else if (v.getId() == activity.circleLayout.getId()) {
			Intent intent = new Intent(activity, CommunityActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", 1);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (v.getId() == activity.exitLayout.getId()) {
			// The dialog is created on the first exit click and reused after that, so its positive
			// button stays bound to this listener instance.
			if (activity.dialog == null) {
				activity.dialog = new AlertDialog.Builder(activity)
						.setTitle("警告").setMessage("确认退出吗？")
						.setPositiveButton("是", new LogoutConfirmListener(this))
						.setNegativeButton("否", null).create();
			}
			activity.dialog.show();
		} else if (v.getId() == activity.settingButton.getId()) {
			activity.startActivity(new Intent(activity, SetupActivity.class));
		} else if (v.getId() == activity.loginButton.getId()) {
			// The Tencent instance is created on the first login click and reused after that;
			// login results go to activity.qqListener.
			if (null == PersonalActivity.tencentTauth) {
				PersonalActivity.tencentTauth = Tencent.createInstance(AppConfig.appId,
						activity);
			}
			PersonalActivity.tencentTauth.login(activity, "all", activity.qqListener);
		}
	}
	
}
