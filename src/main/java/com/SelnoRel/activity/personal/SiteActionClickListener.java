/*
 * Click handler whose only action is to call showLoading on its SiteAcitvity.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class SiteActionClickListener implements View.OnClickListener {
	
	final SiteAcitvity activity;
	
	SiteActionClickListener(final SiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.showLoading();
	}
	
}
