/*
 * Click handler for the empty-list prompt that RaceListFragment2 shows to logged-out users; each
 * click opens LoginActivity from the fragment's host activity.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.personal.LoginActivity;

class LoginClickListener implements View.OnClickListener {
	final RaceListFragment2 fragment;

	LoginClickListener(RaceListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
    	fragment.getActivity().startActivity(intent);
	}
}
