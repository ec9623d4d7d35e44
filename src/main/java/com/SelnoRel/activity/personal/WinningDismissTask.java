/*
 * Runnable that dismisses the Winning screen's loadingDialog and removes any pending posts of
 * refreshTask from its handler.
 */
package com.SelnoRel.activity.personal;

class WinningDismissTask implements Runnable {

	final Winning activity;

	WinningDismissTask(Winning activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingDialog.dismiss();
		activity.handler.removeCallbacks(activity.refreshTask);
	}
}
