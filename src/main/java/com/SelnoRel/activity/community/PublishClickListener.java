package com.SelnoRel.activity.community;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.personal.CreateCircleActivity;

/**
 * 监听 创建圈子 按钮事件
 *
 */
class PublishClickListener implements View.OnClickListener {
	final CommunityActivity activity;

	/**
	 * Opens the circle creation page; the button is hidden for logged-out users and for user type
	 * 0.
	 */
	PublishClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//跳转到创建圈子页面
		Intent intent =new Intent();
        intent.setClass(activity,CreateCircleActivity.class);
        activity.startActivity(intent);
	}
}
