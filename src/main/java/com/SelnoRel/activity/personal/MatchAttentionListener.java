package com.SelnoRel.activity.personal;

import android.os.Handler;
import android.os.Message;

/**
 * The followed-match list's handler, handed to AttentionAdapter: a follow change made on another screen
 * (8888, "MatchSubprime") reloads the list; the adapter's own unfollow is not sent back here.
 */
class MatchAttentionListener extends Handler {
	final MyPayAttentionMatchActivity activity;

	MatchAttentionListener(MyPayAttentionMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what is ignored. On success a "refresh" sets page back to 1 and replaces the
		// list.
		if (msg.what == 8888) {
			activity.loadMatches("refresh", false);
		}
	}
}
