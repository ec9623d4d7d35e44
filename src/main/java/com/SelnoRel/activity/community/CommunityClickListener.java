package com.SelnoRel.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.CircledetailsActivity;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.activity.personal.MessageActivity;
import com.SelnoRel.util.DateUtil;

/**
 * One listener dispatches on view id for the back, publish, message and detail-image views.
 */
class CommunityClickListener implements View.OnClickListener {

	final MatchActivity activity;
	
	CommunityClickListener(MatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.backButton.getId()) {
			activity.finish();
		} else if (v.getId() == activity.publishButton.getId()) {
			// 禁言时
			if(DateUtil.isBanActive(MyApplication.banEndTime)){
				Toast.makeText(activity, "您的账户处于封禁状态，如有疑问请联系管理员！", Toast.LENGTH_LONG).show();
			}else{
				Intent intent = new Intent(activity, PostActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("postType", activity.postType);
				intent.putExtras(bundle);
				// Request code 1. On success PostActivity sets result 1 and finishes, so the
				// caller can react on return.
				activity.startActivityForResult(intent, 1);
			}
		} else if (v.getId() == activity.messageButton.getId()) {
			if (MyApplication.userInfo != null) {
				// The badge is cleared before opening messages. Logged-out users go to login
				// instead.
				activity.messageBadge.setVisibility(View.GONE);
				Intent intent=new Intent();
				intent.setClass(activity, MessageActivity.class);
				activity.startActivity(intent);
			}else{
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
		}else if(v.getId()==activity.detailImage.getId()){
			Intent intent=new Intent();
        	intent.setClass(activity, CircledetailsActivity.class);
        	Bundle bundle = new Bundle();
			bundle.putSerializable("postType", activity.postType);
			// headerPosition carries the "ismember" value taken from the list response.
			bundle.putInt("position", activity.position);
			bundle.putInt("ismember", activity.headerPosition);
			intent.putExtras(bundle);
        	activity.startActivity(intent);
		}
	}
}
