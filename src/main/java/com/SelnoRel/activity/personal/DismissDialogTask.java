/*
 * Runnable that closes the activity's loadingDialog and then removes any still-pending posts of
 * resetTask from the activity's handler, so that task cannot fire afterwards.
 */
package com.SelnoRel.activity.personal;

class DismissDialogTask implements Runnable {

	final TurnplateActivity activity;

	DismissDialogTask(TurnplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingDialog.dismiss();
		activity.handler.removeCallbacks(activity.resetTask);
	}
}
