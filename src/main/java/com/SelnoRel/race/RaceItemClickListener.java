/*
 * Opens RaceDetailActivity for a tapped match row of a RaceListFragment2, passing the list item
 * under "matchSubprime" as a Serializable.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.race.RaceDetailActivity;

import java.io.Serializable;

class RaceItemClickListener implements AdapterView.OnItemClickListener {
		final RaceListFragment2 fragment;
		
		RaceItemClickListener(RaceListFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			// Position 0 is skipped and position n maps to items index n-1, because list positions
			// run one ahead of the data.
			if (position > 0) {
				Intent intent = new Intent(fragment.getActivity(),
						RaceDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("matchSubprime",
						(Serializable) fragment.items.get(position - 1));
				intent.putExtras(bundle);
				// Started from the activity, so no result comes back to the fragment.
				fragment.getActivity().startActivity(intent);
			}
		}
	}
