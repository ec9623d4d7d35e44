/*
 * Key listener for the update dialog that consumes every key, Back included, while a forced update
 * (flag 1) dialog is showing, so no key can close it.
 */
package com.SelnoRel.activity.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener{
	final WelcomeActivity welcome;
	private final int forceUpdateFlag;

	UpdateDialogKeyListener(WelcomeActivity welcome, int forceUpdateFlag) {
		this.welcome = welcome;
		this.forceUpdateFlag = forceUpdateFlag;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return (forceUpdateFlag == 1 && welcome.updateDialog != null
				&& welcome.updateDialog.isShowing()) ? true : false;
	}
}
