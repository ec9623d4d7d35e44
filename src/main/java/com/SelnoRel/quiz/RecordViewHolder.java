package com.SelnoRel.quiz;

import android.widget.TextView;

/**
 * Caches the views of one guess record row of QuizFinishedFragment.
 */
class RecordViewHolder {
	TextView teamAName;
	TextView teamBName;
	TextView scoreText;// 比分
	TextView betText;// 投注
	TextView oddsText;// 赔率
	TextView profitText;// 盈亏
	TextView matchDateText;// 日期
	TextView resultText;// 结果
	TextView timeText;
	/**
	 * bottomLine to bottomLine3 are the row's separators, held as TextViews.
	 */
	TextView bottomLine;
	TextView bottomLine2;
	TextView bottomLine3;
	TextView winText;// 押哪一方
	/**
	 * Set once at construction; ties the cached row to its list's fragment.
	 */
	final QuizFinishedFragment fragment;

	RecordViewHolder(QuizFinishedFragment fragment) {
		this.fragment = fragment;
	}
}
