/*
 * Click handler that finishes the host activity only when the clicked view has the back button's
 * id; any other view is ignored.
 */
package com.SelnoRel.activity.race;

import android.view.View;

class CorpsBackClickListener implements View.OnClickListener {
	final CorpsActivity host;

	CorpsBackClickListener(CorpsActivity activity) {
		this.host = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == host.backButton.getId()) {
			host.finish();
		}
	}
}
