package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.race.RaceDetailActivity;

import java.io.Serializable;

/**
 * Opens the detail screen for the tapped game.
 */
class MatchItemClickListener implements AdapterView.OnItemClickListener {
	final MatchListFragment fragment;

	MatchItemClickListener(MatchListFragment paramRaceListFragment) {
		this.fragment = paramRaceListFragment;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Position 0 is the list header, so positions are shifted by one into matches.
		if (paramInt > 0) {
			Intent localIntent = new Intent(this.fragment.getActivity(),
					RaceDetailActivity.class);
			Bundle localBundle = new Bundle();
			localBundle
					.putSerializable(
							"matchSubprime",
							(Serializable) this.fragment.matches
									.get(paramInt - 1));
			localIntent.putExtras(localBundle);
			this.fragment.getActivity().startActivity(localIntent);
		}
	}
}
