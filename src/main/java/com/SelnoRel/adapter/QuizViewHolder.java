/*
 * Holds the views of one quiz row so QuizListAdapter2 looks them up once per inflated view and
 * rebinds them when the view is recycled.
 */
package com.SelnoRel.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class QuizViewHolder {
	TextView title;
	TextView startTime;
	AsyncImageView picA;
	TextView nameA;
	TextView name;
	AsyncImageView picB;
	TextView nameB;
	Button btnBetA;
	Button btnDraw;
	Button btnBetB;
	final QuizListAdapter2 adapter;
	
	
	QuizViewHolder(QuizListAdapter2 adapter){
		this.adapter = adapter;
	}
}
