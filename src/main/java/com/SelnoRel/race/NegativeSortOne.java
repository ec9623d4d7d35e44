/*
 * Orders teams by losses, most first, by subtracting r1's losses from r2's losses.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Losses, most first.
 */
class NegativeSortOne extends ScoreSortTask {
	NegativeSortOne(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r2.getLosses() - r1.getLosses();
	}
}
