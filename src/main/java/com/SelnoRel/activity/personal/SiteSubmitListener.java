/*
 * Checks the address form when submit is tapped and submits only when every field is filled in.
 * Fields are checked in a fixed order: recipient, phone, region (address1Edit), then detailed
 * address (address2Edit). The first empty field stops the check and shows a YesNoOneDialog with a
 * matching message. Each branch, including the success branch, dismisses loadingDialog.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.YesNoOneDialog;

/**
 * 提交按钮监听
 * 
 */
class SiteSubmitListener implements View.OnClickListener {

	final SiteAcitvity activity;

	SiteSubmitListener(SiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a truly empty string fails; a value of spaces such as " " passes every check.
		if (activity.recipientEdit.getText().toString().equals("")) {
			activity.loadingDialog.dismiss();
			// Each failure stores a fresh SiteSubmitListener in dialogListener before the prompt
			// is shown.
			activity.dialogListener = new SiteSubmitListener(activity);
			activity.prizeDialog = new YesNoOneDialog(activity,R.style.MyDialog_backEnable2,null, "收件人不能为空");
			activity.prizeDialog.show();
		} else if (activity.phoneEdit.getText().toString().equals("")) {
			activity.loadingDialog.dismiss();
			activity.dialogListener = new SiteSubmitListener(activity);
			activity.prizeDialog = new YesNoOneDialog(activity,R.style.MyDialog_backEnable2,null, "手机号码不能为空");
			activity.prizeDialog.show();
		} else if (activity.address1Edit.getText().toString().equals("")) {
			activity.loadingDialog.dismiss();
			activity.dialogListener = new SiteSubmitListener(activity);
			activity.prizeDialog = new YesNoOneDialog(activity,R.style.MyDialog_backEnable2,null, "省市区不能为空");
			activity.prizeDialog.show();
		} else if (activity.address2Edit.getText().toString().equals("")) {
			activity.loadingDialog.dismiss();
			activity.dialogListener = new SiteSubmitListener(activity);
			activity.prizeDialog = new YesNoOneDialog(activity,R.style.MyDialog_backEnable2,null, "详细地址不能为空");
			activity.prizeDialog.show();
		} else {
			// Reached only when all four fields are non-empty; historyId is passed as the activity
			// stores it.
			activity.submitAddress(activity.historyId);
			activity.loadingDialog.dismiss();
		}

	}

}
