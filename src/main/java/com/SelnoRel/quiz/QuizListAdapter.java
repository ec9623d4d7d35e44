/*
 * Binds each BetStatistic in the owning fragment's items list into an item_quiz_even row, reusing
 * rows through a QuizItemHolder kept as the view's tag. The text and colour of the result and
 * profit cells depend on the fragment's stateFilter and on the sign of the profit points. Rows are
 * grouped by match day: a row compares its match-time date with the previous item's date and shows
 * its date header only when the day changes, and the last row also shows the bottom dividers.
 */
package com.SelnoRel.quiz;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.BetStatistic;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;

class QuizListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private HeadDisplayOptions imageLoader;
	final EvenQuizFragment fragment;

	public QuizListAdapter(EvenQuizFragment evenQuizFragment2) {
		this.fragment = evenQuizFragment2;
		inflater = LayoutInflater.from(fragment.getActivity());
		imageLoader = new ImageCache();
	}

	@Override
	public int getCount() {
		// The list is read from the fragment on every call, so the fragment must call
		// notifyDataSetChanged after it changes items.
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BetStatistic data = (BetStatistic) fragment.items.get(position);

		QuizItemHolder holder = null;
		// Only a fresh row inflates the layout and looks up its views. Recycled rows reuse the
		// holder from the tag, so every cell below is set again on each call to replace the
		// previous item's values.
		if (convertView == null) {
			holder = new QuizItemHolder(fragment);
			convertView = inflater.inflate(R.layout.item_quiz_even, null);

			holder.teamAName = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_teamA_name);
			holder.teamBName = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_teamB_name);

			holder.score = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_bf);
			holder.bet = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_touzhu);
			holder.odds = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_peilv);
			holder.profit = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_yingku);
			holder.matchDate = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_alreadyOpen_matchDate);

			holder.result = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_jieguo);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_time);
			holder.divider1 = (TextView) convertView
					.findViewById(R.id.tv_dibu);
			holder.divider2 = (TextView) convertView
					.findViewById(R.id.tv_dibu2);
			holder.divider3 = (TextView) convertView
					.findViewById(R.id.tv_dibu3);
			holder.winLabel = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_win);

			convertView.setTag(holder);
		} else
			holder = (QuizItemHolder) convertView.getTag();

		// The header text is the match date reformatted to yyyy-MM-dd, followed by the weekday
		// name. The match time is expected in the yyyy/MM/dd HH:mm:ss pattern.
		holder.matchDate.setText(new StringBuilder(String.valueOf(DateUtil
				.convertDateFormat(data.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
				.append(" ")
				.append(DateUtil.getWeekdayName(data.getMatchTime())).toString());

		holder.teamAName.setText(data.getTeamAName());
		holder.teamBName.setText(data.getTeamBName());
		holder.score.setText(data.getScore());
		holder.bet.setText(new StringBuilder(String.valueOf(data.getBetPoints()))
				.toString());
		holder.odds.setText(new StringBuilder(String.valueOf(data.getOdds()))
				.toString());
		holder.time.setText(DateUtil.convertDateFormat(data.getMatchTime(), "yyyy/MM/dd HH:mm:ss",
				"HH:mm:ss"));
		holder.winLabel.setText("押" + data.getBetOption());

		// With stateFilter 0 only the text of the result and profit cells is cleared to a blank.
		if (fragment.stateFilter == 0) {
			holder.result.setText(" ");
			holder.profit.setText(" ");

		} else {
			/**
			 * 游戏结算结果只显示赢了或输了
			 * 
			 */
			holder.result.setText(new StringBuilder(String.valueOf(data.getProfitPoints()))
					.toString());
			// Example of a win: a bet of 100 with profit 250 shows profit 250 and result 150, both
			// in green, so the result is the net gain.
			if (data.getProfitPoints() > 0) {

				System.out.println("赚了>>>>>>>>>>>>>>>>" + data.getProfitPoints());

				holder.profit.setText(new StringBuilder(String
						.valueOf(data.getProfitPoints())).toString());
				holder.profit.setTextColor(Color.rgb(0, 167, 135));

				holder.result.setText(new StringBuilder(String.valueOf(data
						.getProfitPoints()
						- data.getBetPoints())).toString());
				holder.result.setTextColor(Color.rgb(0, 167, 135));
			} else if (data.getProfitPoints() <= 0) {
				holder.result.setText(new StringBuilder("-").append(
						data.getBetPoints()).toString());
				holder.result.setTextColor(Color.rgb(212, 44, 1));
				holder.profit.setText("0");
			}
		}

		// The day is the text before the first space of each match time, so the time must contain
		// a space or substring throws. When two neighbouring items share a day, the header and
		// dividers are hidden so the group reads as one block.
		if (position > 0) {
			BetStatistic betLog = (BetStatistic) fragment.items
					.get(position - 1);
			String curt = data.getMatchTime().substring(0,
					data.getMatchTime().indexOf(" "));
			String pret = betLog.getMatchTime().substring(0,
					betLog.getMatchTime().indexOf(" "));
			if (pret.equals(curt)) {
				holder.matchDate.setVisibility(View.GONE);
				holder.divider1.setVisibility(View.GONE);
				holder.divider2.setVisibility(View.GONE);

				holder.divider3.setVisibility(View.GONE);
			} else {
				holder.divider1.setVisibility(View.VISIBLE);
				holder.divider2.setVisibility(View.GONE);
				holder.matchDate.setVisibility(View.VISIBLE);
				holder.divider3.setVisibility(View.GONE);
			}
		} else {
			// The first row always shows its date header.
			holder.divider1.setVisibility(View.GONE);
			holder.divider2.setVisibility(View.GONE);

			holder.matchDate.setVisibility(View.VISIBLE);
			holder.divider3.setVisibility(View.GONE);
		}
		// This check comes after the branches above, so the last row's bottom dividers override
		// the GONE set there. Recycled rows get those dividers hidden again by the same branches.
		if (position == fragment.items.size() - 1) {
			holder.divider2.setVisibility(View.VISIBLE);
			holder.divider3.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
