/*
 * Opens StartRaceActivity for the tapped row of OngoingQuizFragment's list. The position is offset
 * by one, so position 0 does nothing and position 1 opens items[0]; the item is stored in
 * selectedItem so onActivityResult can update its attention count when request code 9 returns.
 * Match id, names, team ids, state, time and attention count are copied into a MatchSubprime sent
 * under "matchSubprime" with type 1.
 */
package com.SelnoRel.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.race.StartRaceActivity;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.QuizItem;

class StartRaceClickListener implements AdapterView.OnItemClickListener {
	
	final OngoingQuizFragment fragment;

	StartRaceClickListener(OngoingQuizFragment ongoingQuizFragment) {
		fragment = ongoingQuizFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0 && !fragment.items.isEmpty()) {
			QuizItem item = (QuizItem) fragment.items.get(position - 1);
			fragment.selectedItem = item;
			Intent intent = new Intent(fragment.getActivity(), StartRaceActivity.class);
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
			bundle.putInt("type", 1);
			intent.putExtras(bundle);
			fragment.startActivityForResult(intent, 9);
		}
	}

}
