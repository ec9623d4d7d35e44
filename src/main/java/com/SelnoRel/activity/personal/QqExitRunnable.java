/*
 * Delayed task that dismisses QqSiteAcitvity's confirmDialog, finishes the activity with result
 * code 1, and removes pending hideRunnable posts. It requires confirmDialog to be set.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;

import com.SelnoRel.information.NewsListFragment;

class QqExitRunnable implements Runnable {
	
	final QqSiteAcitvity activity;
	
	QqExitRunnable(final QqSiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.confirmDialog.dismiss();
		Intent intent = new Intent(activity,
				NewsListFragment.class);
		activity.setResult(1, intent);
		activity.finish();
		activity.handler.removeCallbacks(activity.hideRunnable);
	}
	
}
