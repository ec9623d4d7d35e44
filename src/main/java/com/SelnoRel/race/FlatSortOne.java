/*
 * Orders teams by draws, most first, by subtracting r1's draws from r2's draws.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Draws, most first.
 */
class FlatSortOne extends ScoreSortTask {
	FlatSortOne(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r2.getDraws() - r1.getDraws();
	}
}
