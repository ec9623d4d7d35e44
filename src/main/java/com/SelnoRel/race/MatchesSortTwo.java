/*
 * Orders teams by matches played, fewest first, by subtracting r2's count from r1's count.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Matches played, fewest first.
 */
class MatchesSortTwo extends ScoreSortTask {
	MatchesSortTwo(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r1.getPlayed() - r2.getPlayed();
	}
}
