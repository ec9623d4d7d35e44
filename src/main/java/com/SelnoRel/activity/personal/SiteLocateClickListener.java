/*
 * Starts a location fix for SiteAcitvity. It sets firstLocate, points the static addressText at
 * the first address field, configures the shared static client, and only then starts it and
 * requests a location.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class SiteLocateClickListener implements View.OnClickListener {
	
	final SiteAcitvity activity;
	
	SiteLocateClickListener(final SiteAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.firstLocate = true;
		activity.locClient = SiteAcitvity.locationClient;
		SiteAcitvity.addressText = activity.address1Edit;
		activity.configureLocation();
		activity.locClient.start();
		activity.locClient.requestLocation();
	}
	
}
