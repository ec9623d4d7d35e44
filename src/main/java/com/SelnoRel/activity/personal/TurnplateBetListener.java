/*
 * Handles the six stake buttons on the turntable screen. The tapped button sets the stake: 1000,
 * 2000, 5000, 10000, 20000 or 50000 points. The stake is checked against the user's score before a
 * TurnplateDialog opens. On success, the chosen stake and two newly created listeners are stored
 * on the activity. TurnplateMenuClickListener later reuses those stored fields.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.SitesDialog;
import com.SelnoRel.dialog.TurnplateDialog;

class TurnplateBetListener implements View.OnClickListener {
	final TurnplateActivity activity;

	TurnplateBetListener(TurnplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An id that matches none of the six buttons keeps the default stake of 1000.
		int targetIndex = 1000;

		if (v.getId() == activity.btn1Text.getId()) {
			targetIndex = 1000;
		} else if (v.getId() == activity.btn2Text.getId()) {
			targetIndex = 2000;
		} else if (v.getId() == activity.btn3Text.getId()) {
			targetIndex = 5000;
		} else if (v.getId() == activity.btn4Text.getId()) {
			targetIndex = 10000;
		} else if (v.getId() == activity.btn5Text.getId()) {
			targetIndex = 20000;
		} else if (v.getId() == activity.btn6Text.getId()) {
			targetIndex = 50000;
		}

		// Example: with a score of 3000, the 5000 button shows the "insufficient points" dialog
		// and posts resetTask to run 1000 ms later.
		if (targetIndex > MyApplication.userInfo.getScore()) {
			activity.loadingDialog = new SitesDialog(activity,R.style.MyDialog_backEnable2, "您的积分不足！");
			activity.loadingDialog.show();
			activity.handler.postDelayed(activity.resetTask, 1000);
		} else {
			activity.integralLayout.setVisibility(View.GONE);
			activity.targetIndex = targetIndex;

			// These two listeners are stored, not just passed to the dialog, because the confirm
			// branch in TurnplateMenuClickListener builds a new dialog from these same fields.
			activity.turnplateDialog = new TurnplateResetListener(activity);
			activity.turnplateHandler = new TurnplateCloseListener(activity);

			activity.scoreDialog = new TurnplateDialog(activity,R.style.MyDialog_backEnable2,
					activity.turnplateDialog, activity.turnplateHandler, activity.targetIndex);
			// The dialog is not cancelable, so it can close only through the listener actions.
			activity.scoreDialog.setCancelable(false);
			activity.scoreDialog.show();

		}
	}
}
