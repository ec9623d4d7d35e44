/*
 * Registered by EvenQuizFragment under the "quiz" key; it touches no views, so a message only
 * marks the fragment, even while it is hidden.
 */
package com.SelnoRel.quiz;

import android.os.Handler;
import android.os.Message;

/**
 * Sets pendingRefresh on message 9999; EvenQuizFragment reloads in refreshData.
 */
class EvenRefreshHandler extends Handler {
	
	final EvenQuizFragment owner;

	EvenRefreshHandler(EvenQuizFragment quizMyquizFragment) {
		owner = quizMyquizFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 9999) {
			owner.pendingRefresh = true;
		}
	}

}
