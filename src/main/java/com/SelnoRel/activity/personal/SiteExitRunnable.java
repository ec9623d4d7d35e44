/*
 * Delayed task that dismisses SiteAcitvity's dialogSource, finishes the activity with result code
 * 1, and removes pending hideRunnable posts. It requires dialogSource to be set.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;

import com.SelnoRel.information.NewsListFragment;

class SiteExitRunnable implements Runnable {
	
	final SiteAcitvity activity;
	
	SiteExitRunnable(final SiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dialogSource.dismiss();
		Intent intent = new Intent(activity,
				NewsListFragment.class);
		activity.setResult(1, intent);
		activity.finish();
		activity.handler.removeCallbacks(activity.hideRunnable);
	}
	
}
