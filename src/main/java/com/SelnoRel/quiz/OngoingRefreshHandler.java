package com.SelnoRel.quiz;

import android.os.Handler;
import android.os.Message;

/**
 * Only marks the fragment for reload; the reload itself happens in refreshData.
 */
class OngoingRefreshHandler extends Handler {
	
	final OngoingQuizFragment owner;

	OngoingRefreshHandler(OngoingQuizFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 9999 is the only message this handler acts on; all other messages are ignored.
		if (msg.what == 9999) {
			owner.pendingRefresh = true;
		}
	}

}
