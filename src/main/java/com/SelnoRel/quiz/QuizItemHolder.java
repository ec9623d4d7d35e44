package com.SelnoRel.quiz;

import android.widget.TextView;

/**
 * Caches the views of one settled bet row of EvenQuizFragment.
 */
class QuizItemHolder {
	TextView teamAName;
	TextView teamBName;
	TextView score;// 比分
	TextView bet;// 投注
	TextView odds;// 赔率
	TextView profit;// 盈亏
	TextView matchDate;// 日期
	TextView result;// 结果
	TextView time;
	TextView winLabel;// 押哪一方
	/**
	 * divider1 to divider3 are separator rows, held as TextViews like the rest.
	 */
	TextView divider1;
	TextView divider2;
	TextView divider3;
	/**
	 * Set once at construction; ties the cached row to its list's fragment.
	 */
	final EvenQuizFragment fragment;

	QuizItemHolder(EvenQuizFragment fragment) {
		this.fragment = fragment;
	}
}
