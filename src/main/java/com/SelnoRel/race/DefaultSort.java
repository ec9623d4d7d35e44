/*
 * Orders the scoreboard by points, highest first. With points 12 and 9, compare returns 9 - 12 =
 * -3, so 12 comes first.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * The default order: points, highest first.
 */
class DefaultSort extends ScoreSortTask {
	DefaultSort(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return r2.getScore() - r1.getScore();
	}
}
