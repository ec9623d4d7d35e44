package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import com.SelnoRel.model.ScoreRecord;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;

/**
 * Base of the scoreboard's column sorts: sorts the fragment's records in place with compare and
 * posts them to the fragment's handler.
 */
abstract class ScoreSortTask implements Runnable, Comparator<Object> {
	final RaceScoreboardFragment fragment;

	ScoreSortTask(RaceScoreboardFragment fragment) {
		this.fragment = fragment;
	}

	abstract int compare(ScoreRecord r1, ScoreRecord r2);

	@Override
	public int compare(Object o1, Object o2) {
		return compare((ScoreRecord) o1, (ScoreRecord) o2);
	}

	/**
	 * Wins per match played in whole percent, rounded half up; no match played counts as 1.
	 */
	static int winRatio(ScoreRecord r) {
		double wins = r.getWins();
		// No match played divides by 1, so a record with no wins shows 0.
		int played = r.getPlayed() == 0 ? 1 : r.getPlayed();
		// Example: 2 wins of 3 played is 66.67 → 67; 1 of 8 is 12.5 → 13.
		return new BigDecimal((wins / played) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	@SuppressWarnings("unchecked")
	public void run() {
		// Sorts the shared records list in place, on whatever thread calls run.
		Collections.sort(fragment.records, this);
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putSerializable("list", (Serializable) fragment.records);
		// An empty info still counts, because the handlers test info only for null.
		b.putString("info", "");
		msg.setData(b);
		fragment.handler.sendMessage(msg);
	}
}
