/*
 * Caches the views of one quiz event row so getView looks them up only when a row is first
 * inflated. The numbered fields come in sets of ten: field number n belongs to the bet option at
 * list index n-1, and the four quizsbetLayout fields are the group containers revealed as options
 * fill up.
 */
package com.SelnoRel.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class QuizBetsViewHolder {
	final QuizBetsAdapter adapter;
	TextView title;
	TextView points1;
	TextView points2;
	TextView points3;
	TextView points4;
	TextView points5;
	TextView points6;
	TextView points7;
	TextView points8;
	TextView points9;
	TextView points10;
	TextView win1;
	TextView win2;
	TextView win3;
	TextView win4;
	TextView win5;
	TextView win6;
	TextView win7;
	TextView win8;
	TextView win9;
	TextView win10;
	TextView odds1;
	TextView odds2;
	TextView odds3;
	TextView odds4;
	TextView odds5;
	TextView odds6;
	TextView odds7;
	TextView odds8;
	TextView odds9;
	TextView odds10;
	TextView sum1;
	TextView sum2;
	TextView sum3;
	TextView sum4;
	TextView sum5;
	TextView sum6;
	TextView sum7;
	TextView sum8;
	TextView sum9;
	TextView sum10;
	
	/**
	 * quizLayout fields are shown or hidden per slot, while betLayout fields receive the tap
	 * listener for that slot.
	 */
	LinearLayout quizLayout1;
	LinearLayout quizLayout2;
	LinearLayout quizLayout3;
	LinearLayout quizLayout4;
	LinearLayout quizLayout5;
	LinearLayout quizLayout6;
	LinearLayout quizLayout7;
	LinearLayout quizLayout8;
	LinearLayout quizLayout9;
	LinearLayout quizLayout10;
	LinearLayout quizsbetLayout;
	LinearLayout quizsbetLayout1;
	LinearLayout quizsbetLayout2;
	LinearLayout quizsbetLayout3;
	LinearLayout betLayout1;
	LinearLayout betLayout2;
	LinearLayout betLayout3;
	LinearLayout betLayout4;
	LinearLayout betLayout5;
	LinearLayout betLayout6;
	LinearLayout betLayout7;
	LinearLayout betLayout8;
	LinearLayout betLayout9;
	LinearLayout betLayout10;

	QuizBetsViewHolder(QuizBetsAdapter adapter) {
		this.adapter = adapter;
	}
}
