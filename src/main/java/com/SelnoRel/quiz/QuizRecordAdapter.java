/*
 * Binds each settled bet in QuizFinishedFragment.recordList to a row: teams, score, points bet,
 * odds, time, the team backed, payout and net result. A row that starts a new day shows a date
 * header. A row on the same day as the row above hides the header, and the last row shows the
 * closing lines. A RecordViewHolder stored as the view tag keeps the looked-up views for recycled
 * rows.
 */
package com.SelnoRel.quiz;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.GuessRecord;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;

class QuizRecordAdapter extends BaseAdapter {
	final QuizFinishedFragment fragment;
	private LayoutInflater inflater;
	private com.angel.devil.image.HeadDisplayOptions helper;

	public QuizRecordAdapter(QuizFinishedFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
		helper = new ImageCache();
	}

	@Override
	public int getCount() {
		// Reads the fragment's list on every call, so the count follows whatever the callback last
		// loaded.
		return fragment.recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder = null;
		GuessRecord record = (GuessRecord) fragment.recordList.get(position);

		// Views are looked up only for a new row; a recycled row gets them back through its tag.
		if (convertView == null) {
			holder = new RecordViewHolder(fragment);
			convertView = inflater.inflate(
					R.layout.item_quiz_myquiz_alreadyopen, null);
			holder.teamAName = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_teamA_name);
			holder.teamBName = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_teamB_name);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_bf);
			holder.betText = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_touzhu);
			holder.oddsText = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_peilv);
			holder.profitText = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_yingku);
			holder.matchDateText = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_alreadyOpen_matchDate);
			holder.resultText = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_jieguo);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_alreadyOpen_time);
			holder.bottomLine = (TextView) convertView.findViewById(R.id.tv_dibu);
			holder.bottomLine2 = (TextView) convertView.findViewById(R.id.tv_dibu2);
			holder.bottomLine3 = (TextView) convertView.findViewById(R.id.tv_dibu3);
			holder.winText = (TextView) convertView.findViewById(R.id.tv_alreadyOpen_win);
			
			
			
			
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		// Match times are parsed as yyyy/MM/dd HH:mm:ss. The header shows them as yyyy-MM-dd
		// followed by the weekday name.
		holder.matchDateText.setText(new StringBuilder()
				.append(DateUtil.convertDateFormat(record.getMatchTime(), "yyyy/MM/dd HH:mm:ss",
						"yyyy-MM-dd")).append(" ")
				.append(DateUtil.getWeekdayName(record.getMatchTime()))
				.toString());
		holder.teamAName.setText(record.getTeamAName());
		holder.teamBName.setText(record.getTeamBName());
		holder.scoreText.setText(new StringBuilder().append(record.getTeamAScore()).append("-")
				.append(record.getTeamBScore()).toString());
		holder.betText.setText(new StringBuilder().append(record.getBetPoints()).toString());
		holder.oddsText.setText(new StringBuilder().append(record.getOdds()).toString());
		holder.timeText.setText(DateUtil.convertDateFormat(record.getMatchTime(),
				"yyyy/MM/dd HH:mm:ss", "HH:mm:ss"));
		//胜/负/平押 哪一方
		if(record.getBetTeamId()==record.getTeamAId())
		{holder.winText.setText("押"+record.getTeamAName());}
		else
		{holder.winText.setText("押"+record.getTeamBName());}
		
		// The result text starts as the raw profit. The branches below overwrite it when profit is
		// above zero or zero, so a negative profit is shown as it is.
		holder.resultText.setText(new StringBuilder().append(record.getProfit()).toString());

		// Profit holds the payout. With a bet of 100 and a profit of 250, the payout shows 250 and
		// the result shows 150, both in green. With a profit of 0, the result shows -100 in red
		// and the payout shows 0. A negative profit appears on both views, with the result in red.
		if (record.getProfit()>0) {
				System.out.println("赚了>>>>>>>>>>>>>>>>"+record.getProfit());
				holder.profitText.setText(new StringBuilder().append(record.getProfit())
						.toString());
				holder.profitText.setTextColor(Color.rgb(0, 167, 135));
				holder.resultText.setText(new StringBuilder().append(record.getProfit()-record.getBetPoints())
						.toString());
				holder.resultText.setTextColor(Color.rgb(0, 167, 135));
			}
		
		else if (record.getProfit()==0) {
			holder.resultText.setText("-" +record.getBetPoints()  );
			holder.resultText.setTextColor(Color.rgb(212, 44, 1));
			holder.profitText.setText("0");
		} else {
			holder.profitText.setText(new StringBuilder().append(record.getProfit()).toString());
			holder.resultText.setTextColor(Color.rgb(212, 44, 1));
		}


		// Only the date part, the text before the first space of the match time, is compared with
		// the row above. A match time with no space makes substring throw.
		if(position>0)
		{//判断两个时间是否相同，不同时显示，相同时不显示，但是注意不同时的处理
		GuessRecord record2=(GuessRecord)fragment.recordList.get((position-1));
		String date1=record2.getMatchTime();//前一个
		date1=date1.substring(0, date1.indexOf(" "));
		String date2=record.getMatchTime();//后一个
		date2=date2.substring(0, date2.indexOf(" "));
		//判断日期是否等于后面的
		
			if(date1.equals(date2))
			{
				// Same day as the row above: the header and all three lines are hidden. Every
				// visibility is set on each bind, because a recycled row may carry any earlier
				// state.
				holder.matchDateText.setVisibility(View.GONE);
				holder.bottomLine.setVisibility(View.GONE);
				holder.bottomLine2.setVisibility(View.GONE);
				holder.bottomLine3.setVisibility(View.GONE);
			}
			else
			{
				// A new day shows the header and the line above it.
				holder.bottomLine.setVisibility(View.VISIBLE);
				holder.bottomLine2.setVisibility(View.GONE);
				holder.matchDateText.setVisibility(View.VISIBLE);
				holder.bottomLine3.setVisibility(View.GONE);
			}
		
		}
		else
		{
			//位置等于0时对象是第一个，只显示日期
			holder.bottomLine.setVisibility(View.GONE);
			// The first row always shows its date header, without the line above it.
			holder.bottomLine2.setVisibility(View.GONE);
			holder.matchDateText.setVisibility(View.VISIBLE);
			holder.bottomLine3.setVisibility(View.GONE);
		}
		//最后一条显示底部的横线
		if(position==fragment.recordList.size()-1)
		{holder.bottomLine2.setVisibility(View.VISIBLE);	
		// The last row also shows both closing lines. Every branch above hides them first, so a
		// recycled row never keeps them in other positions.
		holder.bottomLine3.setVisibility(View.VISIBLE);}
		
		
		return convertView;
	}
}
