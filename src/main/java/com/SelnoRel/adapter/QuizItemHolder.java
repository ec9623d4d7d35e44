/*
 * Holds the views of one quiz row so QuizListAdapter.getView can take them back from the row's
 * tag. The three buttons also carry the row position as their own tag, and QuizBetClickListener
 * reads it.
 */
package com.SelnoRel.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class QuizItemHolder{
     TextView title;// 日期
	 TextView startTime;//比赛开始时间
	 TextView countdown;//比赛截止竞猜时间
	 AsyncImageView picA;
	 TextView nameA;
	 TextView name;
	 AsyncImageView picB;
	 TextView nameB;
	 Button winButton;// 主队赢
	 Button drawButton;// 打平
	 Button loseButton;// 客队赢
	 final QuizListAdapter adapter;
	 QuizItemHolder(QuizListAdapter adp){
		  adapter=adp;
	 }
}
