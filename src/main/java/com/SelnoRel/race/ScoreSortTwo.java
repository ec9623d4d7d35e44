/*
 * Orders teams by points, lowest first, by subtracting r2's points from r1's points.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Points, lowest first.
 */
class ScoreSortTwo extends ScoreSortTask {
	ScoreSortTwo(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r1.getScore() - r2.getScore();
	}
}
