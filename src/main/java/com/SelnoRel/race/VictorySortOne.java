/*
 * Orders teams by wins, most first, by subtracting r1's wins from r2's wins.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Wins, most first.
 */
class VictorySortOne extends ScoreSortTask {
	VictorySortOne(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r2.getWins() - r1.getWins();
	}
}
