package com.SelnoRel.quiz;

import android.os.Handler;
import android.os.Message;

/**
 * Only marks the fragment for reload; the actual request waits for refreshData.
 */
class VisibilityHandler extends Handler {
	final QuizFinishedFragment fragment;

	VisibilityHandler(QuizFinishedFragment fragment) {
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
