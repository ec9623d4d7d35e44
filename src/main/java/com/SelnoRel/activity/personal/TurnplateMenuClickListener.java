/*
 * Routes clicks for the turntable's menu views by comparing view ids. Confirm re-checks the stored
 * stake against the score and opens a new TurnplateDialog, reusing the listeners stored by
 * TurnplateBetListener. Cancel restores the board to its face-up browsing state. Back closes the
 * activity, and publishText opens the Winning screen.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.SitesDialog;
import com.SelnoRel.dialog.TurnplateDialog;

class TurnplateMenuClickListener implements View.OnClickListener {

	final TurnplateActivity activity;

	TurnplateMenuClickListener(TurnplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == activity.confirmLayout.getId()) {
			// The stake is re-checked because the score may have changed since the bet was placed,
			// for example after an earlier draw.
			if (activity.targetIndex > MyApplication.userInfo.getScore()) {
				activity.loadingDialog = new SitesDialog(activity,R.style.MyDialog_backEnable2, "您的积分不足！");
				activity.loadingDialog.show();
				activity.handler.postDelayed(activity.resetTask, 1000);
			} else {
				activity.imageFan.setVisibility(View.GONE);
				activity.yesNoLayout.setVisibility(View.GONE);
				activity.pointerImage.setVisibility(View.VISIBLE);
				activity.imageTwo2.setVisibility(View.VISIBLE);
				// turnplateListener is replaced on each confirm, while the dialog still receives
				// turnplateDialog and turnplateHandler from the last bet.
				activity.turnplateListener = new TurnplateCancelListener(
						activity);
				// If no stake button has been tapped yet, turnplateDialog and turnplateHandler
				// still hold whatever values they had before any bet.
				activity.scoreDialog = new TurnplateDialog(
						activity,R.style.MyDialog_backEnable2, activity.turnplateDialog, activity.turnplateHandler,
						activity.targetIndex);
				activity.scoreDialog.setCancelable(false);
				activity.scoreDialog.show();
			}
		} else if (v.getId() == activity.cancelLayout.getId()) {
			// Restores the same nine face-up images as TurnplateCloseListener, and also makes
			// pointerImage and imageTwo2 visible again after a draw.
			activity.integralLayout.setVisibility(View.VISIBLE);
			activity.imageFan.setVisibility(View.GONE);
			activity.pointerImage.setVisibility(View.VISIBLE);
			activity.imageTwo2.setVisibility(View.VISIBLE);
			activity.yesNoLayout.setVisibility(View.GONE);
			activity.publishText.setVisibility(View.VISIBLE);

			activity.imageOne1.setImageResource(R.drawable.jpbaowenbei);
			activity.imageOne2.setImageResource(R.drawable.jpbaoxianka);
			activity.imageOne3.setImageResource(R.drawable.jpdianz);
			activity.imageTwo1.setImageResource(R.drawable.jperji);
			activity.imageTwo2.setImageResource(R.drawable.jphuiyuan);
			activity.imageTwo3.setImageResource(R.drawable.jpjianpan);
			activity.imageThree1.setImageResource(R.drawable.jpshouji);
			activity.imageThree2.setImageResource(R.drawable.jpshuangbeika);
			activity.imageThree3.setImageResource(R.drawable.jpxiexie);
		} else if (v.getId() == activity.backButton.getId()) {
			// Ids are compared one after another, so a view whose id matches none of the four
			// branches does nothing.
			activity.finish();
		
		} else if (v.getId() == activity.publishText.getId()) {
			Intent intent = new Intent(activity, Winning.class);
			activity.startActivity(intent);
		}

	}

}
