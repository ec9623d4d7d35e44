/*
 * Closes QqSiteAcitvity with result code 1, returning an intent aimed at NewsListFragment as the
 * result data.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.information.NewsListFragment;

class QqCloseClickListener implements View.OnClickListener {
	
	final QqSiteAcitvity activity;
	
	QqCloseClickListener(final QqSiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				NewsListFragment.class);
		activity.setResult(1, intent);
		activity.finish();
		
	}
	
}
