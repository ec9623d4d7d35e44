/*
 * Binds the scoreboard list directly to the fragment's records list, which SortHandler replaces
 * before calling refreshAdapter. Each row is inflated once and reused, and its views are looked up
 * by id on every bind. The displayed win rate is the record's getWinRate value as is, while the
 * win-ratio sorts compute their own percentage from wins and played.
 */
package com.SelnoRel.race;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.ScoreRecord;

/**
 * Rows of the scoreboard, backed by the fragment's records: team, win rate, played, wins,
 * losses, draws and points.
 */
class ScoreAdapter extends BaseAdapter {
	final RaceScoreboardFragment fragment;

	ScoreAdapter(RaceScoreboardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count is read live, so it follows whichever list was last assigned to records.
		return fragment.records.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with attachToRoot false because the ListView attaches it itself.
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_race_score, parent, false);
		}
		// Each record must be a ScoreRecord, or this cast throws while the list is drawn.
		ScoreRecord record = (ScoreRecord) fragment.records.get(position);
		((TextView) convertView.findViewById(R.id.tv_score_item_team)).setText(record.getTeamName());
		((TextView) convertView.findViewById(R.id.tv_score_item_ratio)).setText(record.getWinRate());
		((TextView) convertView.findViewById(R.id.tv_score_item_matches)).setText(record.getPlayed() + "");
		((TextView) convertView.findViewById(R.id.tv_score_item_win)).setText(record.getWins() + "");
		((TextView) convertView.findViewById(R.id.tv_score_item_loss)).setText(record.getLosses() + "");
		((TextView) convertView.findViewById(R.id.tv_score_item_draw)).setText(record.getDraws() + "");
		((TextView) convertView.findViewById(R.id.tv_score_item_score)).setText(record.getScore() + "");
		// Numeric fields were concatenated with "" above because setText with an int would be read
		// as a resource id.
		return convertView;
	}
}
