/*
 * Click handler whose only action is to call showLoading on its QqSiteAcitvity.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class QqActionClickListener implements View.OnClickListener {
	
	final QqSiteAcitvity activity;
	
	QqActionClickListener(final QqSiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
	}
	
}
