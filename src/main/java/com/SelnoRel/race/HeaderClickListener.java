package com.SelnoRel.race;

import android.view.View;
import android.widget.TextView;

/**
 * A scoreboard header: the header text is the column key; a column clicked again turns its order
 * round, another column starts from its "顺" form (descending).
 */
class HeaderClickListener implements View.OnClickListener {
	final RaceScoreboardFragment fragment;

	HeaderClickListener(RaceScoreboardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// trim so stray spaces in the header text can't break the startsWith test.
		String key = ((TextView) v).getText().toString().trim();
		// Relies on each order string starting with its column's header text.
		String order = fragment.sortOrder.startsWith(key) ? fragment.sortOrder : key + "顺";
		fragment.sortBy(key, order);
	}
}
