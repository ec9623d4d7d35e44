package com.SelnoRel.activity.community;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.activity.personal.MessageActivity;

/**
 * 监听 消息 按钮事件
 *
 */
class MessageClickListener implements View.OnClickListener {
	final CommunityActivity activity;

	MessageClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Logged-out users are sent to login instead of the messages page.
		if(MyApplication.userInfo ==null){
			Intent intent = new Intent(activity,LoginActivity.class);
			activity.startActivity(intent);
		}else{
			// The badge is hidden at once; the next onStart fetches the real count again.
			activity.messageBadge.setVisibility(View.GONE);
			//跳转到我的消息页面
			Intent intent =new Intent();
	        intent.setClass(activity,MessageActivity.class);
	        activity.startActivity(intent);
		}
	}
}
