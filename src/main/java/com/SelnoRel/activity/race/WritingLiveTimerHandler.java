/*
 * Handles message 1 posted by WritingLiveTimerTask by setting activity.lastUpdateTime to the
 * current time minus the broadcast's parsed start time, plus msPerSecond. Other messages go only
 * to the base Handler.
 */
package com.SelnoRel.activity.race;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

class WritingLiveTimerHandler extends Handler {
	final WritingLiveActivity activity;
	WritingLiveTimerHandler(WritingLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what==1) {
			Date endDate;
			try {
				SimpleDateFormat sdfDate=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				endDate = new Date();
				// If the start time fails to parse, lastUpdateTime keeps its previous value,
				// because both assignments come after the parse.
				Date startDate = sdfDate.parse(activity.broadcastInfo.getStartTime());
				activity.lastUpdateTime = (endDate.getTime()-startDate.getTime());
				activity.lastUpdateTime+=activity.msPerSecond;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.handleMessage(msg);
	}
}
