/*
 * Orders teams by the pinyin of their names, ascending. It compares r1's pinyin to r2's with
 * String.compareTo and converts both names again on every comparison.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.ScoreRecord;
import com.SelnoRel.util.PinyinUtil;

/**
 * Team names by pinyin, ascending.
 */
class WarTeamSortTwo extends ScoreSortTask {
	WarTeamSortTwo(RaceScoreboardFragment fragment) {
		super(fragment);
	}

	@Override
	int compare(ScoreRecord r1, ScoreRecord r2) {
		return PinyinUtil.toPinyin(r1.getTeamName()).compareTo(PinyinUtil.toPinyin(r2.getTeamName()));
	}
}
