/*
 * Orders teams by points, highest first, by subtracting r1's points from r2's points.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Points, highest first.
 */
class ScoreSortOne extends ScoreSortTask {
	ScoreSortOne(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r2.getScore() - r1.getScore();
	}
}
