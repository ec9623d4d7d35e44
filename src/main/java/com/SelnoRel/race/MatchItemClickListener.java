/*
 * Opens RaceDetailActivity for a tapped schedule row, passing that row's entry from
 * MatchListFragment.matches as a serializable extra under "matchSubprime".
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.race.RaceDetailActivity;

import java.io.Serializable;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
	final MatchListFragment fragment;

	MatchItemClickListener(MatchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// List positions run one ahead of matches because of the pull-to-refresh header: tapping
		// position 1 sends matches.get(0), and position 0 does nothing.
		if (position > 0) {
			Intent intent = new Intent(this.fragment.getActivity(),
					RaceDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle
					.putSerializable(
							"matchSubprime",
							(Serializable) this.fragment.matches
									.get(position - 1));
			intent.putExtras(bundle);
			this.fragment.getActivity().startActivity(intent);
		}
	}
}
