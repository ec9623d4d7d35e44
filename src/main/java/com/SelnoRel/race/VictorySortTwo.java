/*
 * Orders teams by wins, fewest first, by subtracting r2's wins from r1's wins.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Wins, fewest first.
 */
class VictorySortTwo extends ScoreSortTask {
	VictorySortTwo(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r1.getWins() - r2.getWins();
	}
}
