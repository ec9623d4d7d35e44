/*
 * Turns a tap on one of a quiz row's three bet buttons into the launch of a bet screen. A
 * logged-out user only gets a toast; otherwise the button id picks the side and the odds.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.quiz.QuizBetActivity;
import com.SelnoRel.model.QuizItem;

class QuizBetClickListener2 implements View.OnClickListener{

	QuizBetClickListener2(QuizListAdapter2 adapter){this.adapter = adapter;}
	
	@Override
	public void onClick(View v) {
		if(MyApplication.userInfo==null){
			Toast.makeText(adapter.context, "请先登录",Toast.LENGTH_SHORT).show();
			return;
		}
		// The row index comes from the tag that getView sets on each button.
		QuizItem item = (QuizItem) adapter.items.get((Integer)v.getTag());
		int expectResult = 0;
		int expectId=item.getTeamAId();
		double odds=0;
		if(v.getId()==R.id.btn_quiz_ongoing01)
		{
		    expectId = item.getTeamAId();
			odds=item.getDisplayOddsA();
		}else if(v.getId()==R.id.btn_quiz_ongoing02)
		{
			// A draw keeps team A's id as teamId and marks it with expectResult 2. An unmatched
			// button id leaves odds at 0.
			expectResult=2;
			odds=item.getDisplayOddsDraw();
		}else if(v.getId()==R.id.btn_quiz_ongoing03)
		{
			expectId=item.getTeamBId();
			odds=item.getDisplayOddsB();
		}
		
		//jumpTo
		Intent intent = new Intent(adapter.context, QuizBetActivity.class);
		  Bundle bundle = new Bundle();  
		  bundle.putInt("teamId", expectId);
		  bundle.putInt("expectResult", expectResult);
		  bundle.putDouble("odds", odds);
		  bundle.putSerializable("guess", item);
		  intent.putExtras(bundle);  
		  
		  
		// Launched through the fragment with request code 2 rather than through the context.
		adapter.activity.startActivityForResult(intent,2);
	}
	final QuizListAdapter2 adapter; 
}
