/*
 * Orders teams by draws, fewest first, by subtracting r2's draws from r1's draws.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Draws, fewest first.
 */
class FlatSortTwo extends ScoreSortTask {
	FlatSortTwo(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r1.getDraws() - r2.getDraws();
	}
}
