/*
 * Click handler shared by the three bet buttons of a quiz row. A logged-out user is sent to
 * LoginActivity. Otherwise it reads the row position from the button's tag and picks the team,
 * expected result and odds from the clicked button's id. It then starts QuizBetActivity for a
 * result, with request code 2, through the adapter's fragment.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.activity.quiz.QuizBetActivity;
import com.SelnoRel.model.QuizItem;

class QuizBetClickListener implements View.OnClickListener {

	final QuizListAdapter adapter;
	QuizBetClickListener(QuizListAdapter quizListAdapter) {
		this.adapter = quizListAdapter;
	}
	
	@Override
	public void onClick(View v) {
		if(MyApplication.userInfo==null){
			adapter.context.startActivity(new Intent(adapter.context,LoginActivity.class));
			}else{
				//从当前的动态的上下文中分析出需要的数据
				final QuizItem quizItem = (QuizItem) adapter.items.get((Integer) v.getTag());
				// Team A and result 0 are the defaults. A draw keeps team A's id and only sets
				// result to 2, and an unknown button id leaves odds at 0.
				int team = quizItem.getTeamAId();
				int result = 0;
				double odds = 0;
				if (v.getId() == R.id.btn_quiz_ongoing01) {//支持主队按钮
					team = quizItem.getTeamAId();
					// Odds type 1 picks the main odds and any other type picks the alternate ones;
					// for example, type 2 with alternate home odds of 1.85 sends 1.85.
					odds = quizItem.getOddsType()==1?quizItem.getHomeOdds():quizItem.getHomeOddsAlt();
				} else if (v.getId() == R.id.btn_quiz_ongoing02) {//支持平局按钮
					odds = quizItem.getOddsType()==1?quizItem.getDrawOdds():quizItem.getDrawOddsAlt();
					result = 2;
				} else if (v.getId() == R.id.btn_quiz_ongoing03) {//支持客队按钮
					team = quizItem.getTeamBId();
					odds = quizItem.getOddsType()==1?quizItem.getAwayOdds():quizItem.getAwayOddsAlt();
				}
				
				Intent intent = new Intent(adapter.context, QuizBetActivity.class);
				Bundle extras = new Bundle();
				extras.putInt("teamId", team);// 投注哪个队伍的ID
				extras.putInt("expectResult", result);// 投注哪个结果
				extras.putDouble("odds", odds);// 投的赔率是
				extras.putSerializable("guess", quizItem);// 投的问题是
				intent.putExtras(extras);// 传数据过去
				adapter.activity.startActivityForResult(intent, 2);
			}
	}
	
}
