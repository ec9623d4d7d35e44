/*
 * Orders teams by winRatio, highest first. For example, 3 wins of 4 gives 75 and 1 win of 3 gives
 * 33, so 75 comes first.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Win ratio (whole percent), highest first.
 */
class WinRatioSortOne extends ScoreSortTask {
	WinRatioSortOne(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return winRatio(r2) - winRatio(r1);
	}
}
