package com.SelnoRel.race;

import android.view.View;

/**
 * The refresh icon on the date bar reloads the list from its first page with the current label.
 */
class RefreshClickListener implements View.OnClickListener {
	final RaceListFragment fragment;

	RefreshClickListener(RaceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestMatches("ScreenRefresh", false, fragment.matchLabel);
		// Set after the request is sent. The reply arrives later, so BrowseListCallback still sees
		// the flag and swaps the list.
		fragment.needsReload = true;
	}
}
