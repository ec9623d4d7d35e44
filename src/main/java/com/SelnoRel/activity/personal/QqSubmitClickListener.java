/*
 * Checks the QQ field before sending. An empty field closes the loading dialog and shows a
 * "QQ号码不能为空" prompt. Otherwise, it submits with activity.historyId and then closes the loading
 * dialog.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.YesNoOneDialog;

class QqSubmitClickListener implements View.OnClickListener {
	
	final QqSiteAcitvity activity;
	
	QqSubmitClickListener(final QqSiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.qqEdit.getText().toString().equals("")) {
			activity.loadingDialog.dismiss();
			activity.dialogListener = new QqSubmitClickListener(activity);
			activity.prizeDialog = new YesNoOneDialog(activity,
					R.style.MyDialog_backEnable2, null, "QQ号码不能为空");
			activity.prizeDialog.show();
		} else {
			activity.submitAddress(activity.historyId);
			activity.loadingDialog.dismiss();
		}
	}
	
}
