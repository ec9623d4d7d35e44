/*
 * Orders teams by matches played, most first, by subtracting r1's count from r2's count.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Matches played, most first.
 */
class MatchesSortOne extends ScoreSortTask {
	MatchesSortOne(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r2.getPlayed() - r1.getPlayed();
	}
}
