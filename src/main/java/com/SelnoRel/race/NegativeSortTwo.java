/*
 * Orders teams by losses, fewest first, by subtracting r2's losses from r1's losses.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Losses, fewest first.
 */
class NegativeSortTwo extends ScoreSortTask {
	NegativeSortTwo(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r1.getLosses() - r2.getLosses();
	}
}
