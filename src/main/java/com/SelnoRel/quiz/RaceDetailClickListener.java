/*
 * Opens RaceDetailActivity for the tapped row of QuizOngoingFragment's list. The position is
 * shifted by one to index items, so position 0 does nothing; the chosen item is kept as
 * selectedQuiz and its match fields are copied into a MatchSubprime passed under "matchSubprime"
 * with type 2, and the activity is started with request code 9.
 */
package com.SelnoRel.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.race.RaceDetailActivity;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.QuizItem;

class RaceDetailClickListener implements AdapterView.OnItemClickListener {
	
	final QuizOngoingFragment fragment;

	RaceDetailClickListener(QuizOngoingFragment quizMyquizFragment) {
		fragment = quizMyquizFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 maps to items[0]; an empty list ignores every tap.
		if (position > 0 && !fragment.items.isEmpty()) {
			QuizItem item = (QuizItem) fragment.items.get(position - 1);
			fragment.selectedQuiz = item;
			Intent intent = new Intent(fragment.getActivity(), RaceDetailActivity.class);
			Bundle bundle = new Bundle();
			MatchSubprime subprime = new MatchSubprime();
			subprime.setMatchGamesId(item.getMatchGamesId());
			subprime.setMatchName(item.getMatchName());
			subprime.setTeamAName(item.getTeamAName());
			subprime.setTeamBName(item.getTeamBName());
			subprime.setTeamAId(item.getTeamAId());
			subprime.setTeamBId(item.getTeamBId());
			subprime.setState(item.getState());
			subprime.setMatchName(item.getMatchName());
			subprime.setMatchTime(item.getMatchTime());
			subprime.setAttentionCount(item.getAttentionCount()); //关注人数
			bundle.putSerializable("matchSubprime", subprime);
			bundle.putInt("type", 2);
			intent.putExtras(bundle);
			fragment.startActivityForResult(intent, 9);
		}
	}

}
