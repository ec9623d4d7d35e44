/*
 * Runs on the worker thread that BrowseListCallback starts. It copies the fragment's pendingItems,
 * sorts the copy by match time using itself as the comparator, and posts the copy to the
 * fragment's eventListener in a Message whose bundle holds "list" and the tag "paixu_OK".
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a copy of the collected matches by start time, earliest first, and posts it to the
 * fragment's handler tagged "paixu_OK".
 */
class BrowseSortTask implements Runnable, Comparator<Object> {
	final BrowseListCallback callback;

	BrowseSortTask(BrowseListCallback callback) {
		this.callback = callback;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Both times are parsed again on every comparison. An element that is not a MatchSubprime
		// fails the cast, and the catch in run swallows the error, so no message is posted.
		return DateUtil.parseDateTime(((MatchSubprime) o1).getMatchTime())
				.compareTo(DateUtil.parseDateTime(((MatchSubprime) o2).getMatchTime()));
	}

	@Override
	public void run() {
		try {
			// Sorting a copy leaves pendingItems in the order the matches were collected.
			List sorted = new ArrayList(callback.fragment.pendingItems);
			Collections.sort(sorted, this);
			Message msg = new Message();
			Bundle bundle = new Bundle();
			// The cast to Serializable holds because ArrayList implements it.
			bundle.putSerializable("list", (Serializable) sorted);
			bundle.putString("info", "paixu_OK");
			msg.setData(bundle);
			callback.fragment.eventListener.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
