/*
 * Lists MatchDetail matches, one row per match, with a date header and one inflated sub-row per
 * player record. getView reuses a PlayerMatchHolder for each row and shows the date header only
 * when positionOfDate finds that row is the first of its day. It then calls bindPlayers, which
 * rebuilds the row's player container from scratch. bindPlayers uses the holder's per-player
 * fields as scratch references, so after a bind they point into the last player's sub-view.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MatchDetail;
import com.SelnoRel.model.MatchPlayerRecord;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.List;

public class PlayerMatchAdapter extends BaseAdapter
{
	
	private HeadDisplayOptions imageLoader;
	private List items = null;
	private Context context;

	public PlayerMatchAdapter(Context context, List items)
	{
		this.items = items;
		this.context = context;
		imageLoader = new ImageCache();
	}
	

	/**
	 * @return first position with the given date, or -1
	 */
	public int positionOfDate(String date)
	{
		// Scans from the top and converts each match time to yyyy-MM-dd before comparing, so the
		// argument must already be in that form. An empty list or a date with no match returns -1.
		// The scan runs once per bound row and grows with the list length.
		for(int position = 0; position < getCount(); position++)
		{
			String dateTmp = DateUtil.convertDateFormat(((MatchDetail) items.get(position)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
			
			if(dateTmp.equals(date))
			{
				return position;
			}
		}
		return -1;
	}

	/**
	 * Clears the container, then inflates item_race_playermatch once per player record and fills
	 * its picture, location, kills, deaths, assists, MVP and result. Clearing first matters
	 * because a recycled row still holds the previous match's sub-views. An exception partway
	 * leaves the sub-rows already added and is only printed.
	 */
	public void bindPlayers(PlayerMatchHolder holder, MatchDetail race)
	{
		try
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			holder.container.removeAllViews();
			
			for(int i = 0; i < race.getPlayers().size(); i++)
			{
				View view = inflater.inflate(R.layout.item_race_playermatch, null);

				// Sub-view ids are the player index, 0, 1, 2 and so on, so they are unique only
				// within this container.
				view.setId(i);
				holder.picture = (AsyncImageView) view.findViewById(R.id.img_race_lineup_item_picA);
				holder.location = (TextView) view.findViewById(R.id.tv_player_location01);
				holder.shots = (TextView) view.findViewById(R.id.tv_player_smote01);
				holder.deaths = (TextView) view.findViewById(R.id.tv_player_death01);
				holder.assists = (TextView) view.findViewById(R.id.tv_player_assists01);
				holder.mvp = (TextView) view.findViewById(R.id.tv_player_mvp01);
				holder.result = (TextView) view.findViewById(R.id.tv_player_VictoryOrDefeat01);
				holder.picture.setImageSize(84, 84);
				holder.picture.setDefaultImage(R.drawable.default_head);
				holder.picture.setDisplayOptions(this.imageLoader);
				// The head picture path is appended to AppConfig.resourceUrl.
				holder.picture.setImageUrl(AppConfig.resourceUrl + ((MatchPlayerRecord) race.getPlayers().get(i)).getHeadPic());
				holder.location.setText(((MatchPlayerRecord) race.getPlayers().get(i)).getLocation());
				// Each stat is appended to an empty string so setText receives text rather than a
				// number.
				holder.shots.setText(((MatchPlayerRecord) race.getPlayers().get(i)).getKills()+"");
				holder.deaths.setText(((MatchPlayerRecord) race.getPlayers().get(i)).getDeaths()+"");
				holder.assists.setText(((MatchPlayerRecord) race.getPlayers().get(i)).getAssists()+"");
				holder.mvp.setText(((MatchPlayerRecord) race.getPlayers().get(i)).getMvp()+"");
				// A result of 1 shows the win label; any other value, including 0, shows the loss
				// label.
				holder.result.setText(((MatchPlayerRecord) race.getPlayers().get(i)).getResult() == 1 ? "胜" : "负");
				holder.container.addView(view);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount()
	{
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MatchDetail race = (MatchDetail) items.get(position);
		PlayerMatchHolder holder;

		// A fresh row inflates item_playereventsinfo and caches its header, names and player
		// container; a recycled row reuses the holder from its tag.
		if(convertView == null)
		{
			holder = new PlayerMatchHolder(this);

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_playereventsinfo, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_title);
			holder.nameLeft = (TextView) convertView.findViewById(R.id.tv_team_left_matchnanername);
			holder.nameRightB = (TextView) convertView.findViewById(R.id.tv_team_right_zdnameB);
			holder.nameRightA = (TextView) convertView.findViewById(R.id.tv_team_right_zdnameA);
			holder.container = (LinearLayout) convertView.findViewById(R.id.layout_playermatch);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PlayerMatchHolder) convertView.getTag();
		}

		// 只在当天的第一条显示日期标题
		if(position == positionOfDate(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
		{
			// A row is the first of its day when positionOfDate returns its own position. For
			// example, with rows 0 and 1 on one day and row 2 on the next, rows 0 and 1 both get 0
			// and row 2 gets 2, so only rows 0 and 2 show a header.
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + "  "+ DateUtil.getWeekdayName(race.getMatchTime()));
		}
		else
		{
			// Hidden on later rows of the same day; it is set explicitly because a recycled row
			// may have shown it.
			holder.title.setVisibility(View.GONE);
		}
		
		holder.nameLeft.setText(race.getMatchName());
		holder.nameRightB.setText(race.getTeamBName());
		holder.nameRightA.setText(race.getTeamAName());
		// Player sub-rows are rebuilt on every bind, after the header and names are set.
		bindPlayers(holder, race);
		return convertView;
	}
}
