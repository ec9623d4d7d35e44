/*
 * Closes the login screen when the attached view is clicked.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class LoginBackListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginBackListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
