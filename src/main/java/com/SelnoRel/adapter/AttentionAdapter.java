/*
 * Lists the matches the user follows, one row per MatchSubprime, and lets the user unfollow a row.
 * getView binds each row through a cached WidgetHolder and puts an AttentionClickListener on the
 * star icon, tagging the icon with the row position. That listener opens a YesOrNoDialog stored in
 * the dialog field, and the dialog's confirm listener calls cancelAttention and dismisses it.
 * cancelAttention posts a request whose CancelCallback removes the row from items and refreshes
 * the list on success. The items list is shared with these helper classes and is changed in place,
 * so a stored position indexes the list as it is when the callback runs.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.List;
import java.util.Map;

public class AttentionAdapter extends BaseAdapter
{
	/**
	 * Display options are built once from ImageCache and reused for both team logos on every row.
	 */
	private HeadDisplayOptions imageLoader;
	/**
	 * Raw list of MatchSubprime rows; package-visible because AttentionConfirmListener reads rows
	 * from it and CancelCallback removes rows from it.
	 */
	List items = null;
	Context context;
	/**
	 * Handler that CancelCallback passes to HandlerRegistry along with the unfollow message.
	 */
	Handler handler;
	/**
	 * Only the most recently opened confirmation dialog is held here; AttentionClickListener sets
	 * it and AttentionConfirmListener dismisses it.
	 */
	YesOrNoDialog dialog;
	
	public AttentionAdapter(Context context, List items,Handler handler)
	{
		this.items = items;
		this.context = context;
		imageLoader = new ImageCache();
		this.handler=handler;
	}
	
	/**
	 * Sends a do_collect request for the match's game id with Type 2 and DoState 0. The user id is
	 * sent empty when nobody is logged in. The reply goes to a CancelCallback that holds the row
	 * and its position. Any exception while building or sending is only printed, and the row stays
	 * in the list.
	 */
	final void cancelAttention(MatchSubprime race, int position)
	{
		try
		{
			Map params = new DefaultParams();
			params.put("cmd", "do_collect");
			params.put("ObjectId", race.getMatchGamesId() + "");
			params.put("Type", "2");
			params.put("UsersID", MyApplication.userInfo == null ? "" : ("" + MyApplication.userInfo.getUserId()));
			params.put("DoState", "" + 0);
			new HttpRequester().requestWithContext(AppConfig.serviceUrl, params, "post", context, new CancelCallback(this, race, position), false);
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
		// Row ids are plain positions, so they shift when CancelCallback removes a row.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MatchSubprime race = (MatchSubprime) items.get(position);
		WidgetHolder holder;

		// Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
		// stored in its tag.
		if(convertView == null)
		{
			holder = new WidgetHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_race_myattention, null);
			holder.firstLabel = (TextView) convertView.findViewById(R.id.tv_race_myattention_item_title);
			holder.firstImage = (AsyncImageView) convertView.findViewById(R.id.img_race_myattention_item_picA);
			holder.secondLabel = (TextView) convertView.findViewById(R.id.tv_race_myattention_item_nameA);
			holder.secondIcon = (ImageView) convertView.findViewById(R.id.img_race_myattention_star);
			holder.thirdLabel = (TextView) convertView.findViewById(R.id.tv_race_myattention_item_name);
			holder.thirdImage = (AsyncImageView) convertView.findViewById(R.id.img_race_myattention_item_picB);
			holder.fourthLabel = (TextView) convertView.findViewById(R.id.tv_race_myattention_item_nameB);
			holder.fifthLabel = (TextView) convertView.findViewById(R.id.tv_race_myattention_bureau);
			holder.sixthLabel = (TextView) convertView.findViewById(R.id.tv_MatchDate);
			convertView.setTag(holder);
		}
		else
		{
			holder = (WidgetHolder) convertView.getTag();
		}
		
		// Match times are expected in the form yyyy/MM/dd HH:mm:ss. The time label keeps only
		// HH:mm, and the header shows yyyy-MM-dd followed by the weekday name.
		holder.sixthLabel.setText(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
		holder.firstLabel.setText(DateUtil.convertDateFormat(race.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + "  " + DateUtil.getWeekdayName(race.getMatchTime()));
		holder.firstImage.setImageSize(100, 60);
		holder.firstImage.setDefaultImage(R.drawable.default_race_img);
		holder.firstImage.setDisplayOptions(imageLoader);
		holder.firstImage.setImageUrl(AppConfig.resourceUrl + race.getTeamALogo());
		holder.secondLabel.setText(race.getTeamAName());
		holder.thirdLabel.setText(race.getMatchName());
		holder.fifthLabel.setText(race.getBureau());
		holder.thirdImage.setImageSize(100, 60);
		holder.thirdImage.setDefaultImage(R.drawable.default_race_img);
		holder.thirdImage.setDisplayOptions(imageLoader);
		holder.thirdImage.setImageUrl(AppConfig.resourceUrl + race.getTeamBLogo());
		holder.fourthLabel.setText(race.getTeamBName());
		// The position tag and a new listener are set on every bind, so a recycled star icon
		// reports the row it currently shows.
		holder.secondIcon.setTag(position);
		holder.secondIcon.setOnClickListener(new AttentionClickListener(this));
		
		// 与上一条同一天时隐藏日期标题
		if(position > 0)
		{
			MatchSubprime raceTmp = (MatchSubprime) items.get(position - 1);
			
			// Compares the text before the first space of each match time, which is the date part,
			// so consecutive rows on the same day share one header. Every match time needs a
			// space; without one indexOf gives -1 and substring throws.
			if(raceTmp.getMatchTime().substring(0, raceTmp.getMatchTime().indexOf(" ")).equals(race.getMatchTime().substring(0, race.getMatchTime().indexOf(" "))))
			{
				holder.firstLabel.setVisibility(View.GONE);
			}
			else
			{
				// Visibility is set on both branches because a recycled row may have hidden the
				// header for an earlier item.
				holder.firstLabel.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			holder.firstLabel.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
