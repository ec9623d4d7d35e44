/*
 * Handles a tap on one bet option: a signed-out user goes to the login screen, otherwise the bet
 * screen opens with the event and the chosen option.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.activity.quiz.QuizBetsActivity;
import com.SelnoRel.model.BetOption;
import com.SelnoRel.model.GuessEvent;

public class BetClickListener implements View.OnClickListener {

	final QuizBetsAdapter adapter;
	GuessEvent guess;
	BetOption betOption;

	public BetClickListener(QuizBetsAdapter adapter,GuessEvent guess,BetOption betOption) {
		this.adapter = adapter;
		this.guess=guess;
		this.betOption=betOption;
	}

	@Override
	public void onClick(View v) {

		if (MyApplication.userInfo == null) {
			adapter.activity.startActivity(new Intent(adapter.activity,
					LoginActivity.class));
		} else {
			Intent i=new Intent(adapter.activity,QuizBetsActivity.class);
			Bundle bundle = new Bundle();
			// The bet screen must read these extras under the keys guess and races; its result
			// returns to the adapter's activity with request code 2.
			bundle.putSerializable("guess",guess);
			bundle.putSerializable("races",betOption);
			i.putExtras(bundle);
			adapter.activity.startActivityForResult(i,2);
		}
	}
}
