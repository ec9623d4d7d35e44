/*
 * Key listener for SetupActivity's upgrade dialog. It returns true, consuming every key including
 * Back, only while blockMode is 1 and upgradeDialog exists and is showing.
 */
package com.SelnoRel.activity.personal;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	
	final SetupActivity activity;
	private final int blockMode;
	
	DialogBackKeyListener(final SetupActivity activity, final int blockMode) {
		this.activity = activity;
		this.blockMode = blockMode;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return blockMode == 1 && activity.upgradeDialog != null
				&& activity.upgradeDialog.isShowing();
	}
	
}
