/*
 * Positive button of WelcomeActivity's exit dialog: dismisses the dialog if it was created, then
 * finishes the activity.
 */
package com.SelnoRel.activity.main;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener{
	final WelcomeActivity welcome;

	ExitConfirmListener(WelcomeActivity welcome) {
		this.welcome = welcome;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (welcome.exitDialog != null) {
			welcome.exitDialog.dismiss();
		}
		welcome.finish();
	}
	
}
