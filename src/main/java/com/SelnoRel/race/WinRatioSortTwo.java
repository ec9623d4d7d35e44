/*
 * Orders teams by winRatio, lowest first. For example, 1 win of 3 gives 33 and 3 wins of 4 gives
 * 75, so 33 comes first.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;

/**
 * Win ratio (whole percent), lowest first.
 */
class WinRatioSortTwo extends ScoreSortTask {
	WinRatioSortTwo(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return winRatio(r1) - winRatio(r2);
	}
}
