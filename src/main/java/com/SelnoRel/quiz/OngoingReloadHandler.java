package com.SelnoRel.quiz;

import android.os.Handler;
import android.os.Message;

/**
 * Only sets pendingRefresh when the message what is 9999; any other message is ignored.
 */
class OngoingReloadHandler extends Handler {
	final QuizOngoingFragment fragment;

	OngoingReloadHandler(QuizOngoingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 9999) {
			fragment.pendingRefresh = true;
		}
	}
}
