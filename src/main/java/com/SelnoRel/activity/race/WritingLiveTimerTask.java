/*
 * Timer task that, on each run, posts an empty message 1 to the activity's uiHandler, reached
 * through the owning WritingLiveInfoCallback.
 */
package com.SelnoRel.activity.race;

import java.util.TimerTask;

class WritingLiveTimerTask extends TimerTask {
	final WritingLiveInfoCallback owner;
	WritingLiveTimerTask(WritingLiveInfoCallback incallback) {
		owner = incallback;
	}
	@Override
	public void run() {
		owner.activity.uiHandler.sendEmptyMessage(1);
	}
}
