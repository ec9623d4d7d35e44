/*
 * Binds the KDA board list directly to the fragment's records list. Whoever replaces or changes
 * that list must then notify this adapter. Each row is inflated once, reused while the list
 * scrolls, and its views are looked up by id on every bind. Counts are shown as plain integers
 * next to a computed KDA figure.
 */
package com.SelnoRel.race;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.OrderRecord;

import java.math.BigDecimal;

/**
 * Rows of the KDA board, backed by the fragment's records: player, matches, kills, deaths,
 * assists and KDA = (kills + assists) / deaths (0 deaths count as 1), one decimal half up.
 */
class KdaAdapter extends BaseAdapter {
	final KdaBoardFragment fragment;

	KdaAdapter(KdaBoardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count is read live from the fragment, so it reflects whatever list KdaHandler last
		// assigned to records.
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
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_race_kda, parent, false);
		}
		// Each record must be an OrderRecord, or this cast throws while the list is drawn.
		OrderRecord record = (OrderRecord) fragment.records.get(position);
		// The divisor is only adjusted for the calculation, so the death column below still shows
		// the real value, including 0.
		int deaths = record.getDeaths() == 0 ? 1 : record.getDeaths();
		// The sum is cast to double before dividing, so no integer truncation happens. For
		// example, 7 kills, 2 assists and 4 deaths give 2.25, which shows as 2.3. 5 kills, 3
		// assists and 0 deaths divide by 1 and show 8.0.
		BigDecimal kda = new BigDecimal((double) (record.getKills() + record.getAssists()) / deaths)
				.setScale(1, BigDecimal.ROUND_HALF_UP);
		((TextView) convertView.findViewById(R.id.tv_kda_item_name)).setText(record.getName());
		((TextView) convertView.findViewById(R.id.tv_kda_item_matches)).setText(record.getMatchCount() + "");
		((TextView) convertView.findViewById(R.id.tv_kda_item_kill)).setText(record.getKills() + "");
		((TextView) convertView.findViewById(R.id.tv_kda_item_death)).setText(record.getDeaths() + "");
		((TextView) convertView.findViewById(R.id.tv_kda_item_assist)).setText(record.getAssists() + "");
		((TextView) convertView.findViewById(R.id.tv_kda_item_kda)).setText(kda.toString());
		// The same view object is returned, so a recycled row keeps its inflated layout.
		return convertView;
	}
}
