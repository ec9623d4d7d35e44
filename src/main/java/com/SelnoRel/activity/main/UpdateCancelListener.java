/*
 * Cancel button of the optional-update dialog: it opens FooterMenu and finishes WelcomeActivity,
 * so Back does not return to the splash screen.
 */
package com.SelnoRel.activity.main;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateCancelListener implements DialogInterface.OnClickListener{
	final WelcomeActivity welcome;

	UpdateCancelListener(WelcomeActivity welcome) {
		this.welcome = welcome;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		welcome.startActivity(new Intent(welcome, FooterMenu.class));
		welcome.finish();
	}
}
