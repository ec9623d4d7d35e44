/*
 * Sorts the fragment's matches with RaceDateComparator on whatever thread runs it. It then posts
 * the sorted list and a paixu_OK marker in a Bundle to the fragment's handler, so the result is
 * handled on the handler's thread. Failures are only printed and send no message.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.Collections;

class SortTeamListTask implements Runnable {
	final MatchListCallback owner;
	SortTeamListTask(MatchListCallback matchListSortTask) {
		owner=matchListSortTask;
	}

	@Override
	public void run() {
		try {
			Collections.sort(owner.fragment.matches, new RaceDateComparator(this)); 
			Message msg2 = new Message();
			Bundle b2 = new Bundle(); // 存放数据
			b2.putSerializable("list", (Serializable) owner.fragment.matches);
			b2.putString("info", "paixu_OK");
			msg2.setData(b2);
			owner.fragment.handler.sendMessage(msg2); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
