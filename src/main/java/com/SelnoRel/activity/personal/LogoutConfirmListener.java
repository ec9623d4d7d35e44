/*
 * Runs when the "是" button of PersonalClickListener's logout dialog is pressed. It removes the
 * stored "userInfoJson", switches PersonalActivity to its logged-out layout, clears the global
 * user, notifies every registered handler, and logs out of Tencent when an instance exists, before
 * calling the activity's own logout.
 */
package com.SelnoRel.activity.personal;

import android.content.DialogInterface;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.util.HandlerRegistry;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final PersonalClickListener parentListener;
	
	LogoutConfirmListener(final PersonalClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppPreferences
				.getPreferences(parentListener.activity)
				.edit().remove("userInfoJson").commit();
		parentListener.activity.infoScroll.setVisibility(View.GONE);
		parentListener.activity.loginLayout.setVisibility(View.VISIBLE);
		parentListener.activity.signButton.setEnabled(true);
		parentListener.activity.signButton.setText("每日签到");
		parentListener.activity.nameText.setText("");
		// userName must be copied from userInfo before the next line sets userInfo to null.
		MyApplication.userName = MyApplication.userInfo.getUserId();
		MyApplication.userInfo = null;
		HandlerRegistry.getInstance().notifyAllHandlers();
		if (PersonalActivity.tencentTauth != null) {
			PersonalActivity.tencentTauth.logout(parentListener.activity);
		}
		parentListener.activity.logout();
		parentListener.activity.loginTitleText.setText("登录");
	}
	
}
