/*
 * Binds match entries to race rows and sends follow toggles to the server. getView fills each row
 * from the match state: finished games show both scores, upcoming ones show a star with a
 * FollowClickListener, and live ones show a video icon when a video URL exists. A date header
 * appears only on the row that findDatePosition reports as the first of its day. The header gets
 * an extra yesterday, today or tomorrow label when DateUtil.daysBetween gives -1, 0 or 1.
 * toggleCollect posts the request and hands a FollowCallback to the requester.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RaceListAdapter extends BaseAdapter
{
	List races = null;									//数据源
	Context context;									//上下文环境
	YesOrNoDialog progressIndicator;
	
	private HeadDisplayOptions imageCache;						//缓存加载图片 ，避免多次加载
	Handler handler;
	/**
	 * Read by toggleCollect: 0 sends a follow and anything else an unfollow. collectMessage holds
	 * the matching success text.
	 */
	int collectState = 0;
	String collectMessage = "";
	
	public static boolean isCollecting = false;

	/**
	 * Shared across binds and used only inside getView; states 1 and 2 clear it.
	 */
	private Drawable starDrawable;//关注设置星星图片

	public RaceListAdapter(Context context, List races, Handler h)
	{
		this.races = races;
		this.context = context;

		// cache
		this.imageCache = new ImageCache();
		handler = h;

	}

	/**
	 * Sends one do_collect POST for the race's game id with Type 2. DoState comes from
	 * collectState, which must be set beforehand because this method only reads it. Exceptions are
	 * printed and swallowed.
	 */
	final void toggleCollect(MatchSubprime race,int position)
	{
		try
		{
			Map params = new DefaultParams();
			params.put("cmd", "do_collect");
			params.put("ObjectId", race.getMatchGamesId() + "");
			params.put("Type", "2");
			// A logged-out user is sent as an empty UsersID.
			params.put("UsersID", MyApplication.userInfo==null ? "" : MyApplication.userInfo.getUserId() + "");
			if (this.collectState == 0)
			{
				params.put("DoState", "1");
				this.collectMessage = "关注成功";
			} else
			{
				params.put("DoState", "0");
				this.collectMessage = "取消成功";
			}

			HttpRequester requester = new HttpRequester();
			// The race and its position travel with the FollowCallback that receives the reply.
			requester.requestWithContext(AppConfig.serviceUrl, params, "post",this.context, new FollowCallback(this, race,position), false);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//返回第一个开赛日期为date的位置，没有则返回-1
	public int findDatePosition(String date)
	{
		// A linear scan that returns the first match, so each call costs one date conversion per
		// row. date must be in yyyy-MM-dd form, the form the comparison produces.
		int result = -1;
		for (int i = 0; i < this.getCount(); i++)
		{
			if(DateUtil.convertDateFormat(((MatchSubprime) races.get(i)).getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd").equals(date)){
				result =i;
				break;
			}
		}
		return result;
	}

	@Override
	public int getCount()
	{
		return this.races.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.races.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final MatchSubprime race = (MatchSubprime) races.get(position);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// 加载Item的布局
		RaceItemHolder holder = null;
		if (convertView == null)
		{
			holder = new RaceItemHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_race_competitionbrowse, null);
			holder.status = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_videotext);
			holder.star = (ImageView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_video);
			holder.title = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_title); //日期
			holder.pictureA=(AsyncImageView) convertView.findViewById(R.id.img_race_competitionbrowse_item_picA);
			holder.nameA = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_nameA);
			holder.bureau= (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_score);
			holder.time = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_scorea);
			holder.date = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_scoreb);
			holder.teamLeft = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_name);
			holder.pictureB=(AsyncImageView) convertView.findViewById(R.id.img_race_competitionbrowse_item_picB);
			holder.nameB = (TextView) convertView.findViewById(R.id.tv_race_competitionbrowse_item_nameB);
			holder.scoreB = (TextView) convertView.findViewById(R.id.tv_race_bureau);
			holder.bureauB = (TextView) convertView.findViewById(R.id.tv_MatchDate);
			convertView.setTag(holder);
		} else
		{
			holder = (RaceItemHolder) convertView.getTag();
			// Only not-started rows set a star and a follow listener on bureau, so a recycled row
			// drops them before rebinding.
			holder.bureau.setCompoundDrawables(null, null, null, null);
			holder.bureau.setOnClickListener(null);
		}
		System.out.println(race.getTeamAName()+"视频地址"+race.getVideoUrl());
		
		// Bound on every row, though the icon is visible only for live matches with a video.
		holder.star.setOnClickListener(new LiveVideoClickListener(this, position));
		// True only for the first row in the list with this match's day, so each day gets one
		// header.
		if (position == findDatePosition(DateUtil.convertDateFormat(race.getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd")))
		{
			holder.title.setVisibility(View.VISIBLE);
			// Both sides are reduced to yyyy-MM-dd; the current time is first formatted with the
			// match pattern. The difference therefore counts whole calendar days.
			long dayDiff = DateUtil.daysBetween( DateUtil.convertDateFormat(race.getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd"),DateUtil.convertDateFormat(dateFormat.format(new Date()),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd"));
			// -1, 0 and 1 add yesterday, today and tomorrow labels; other differences show just
			// the date and weekday.
			if (dayDiff == -1)
			{
				holder.title.setText(new StringBuilder(DateUtil.convertDateFormat(race.getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd")).append("  ").append(DateUtil.getWeekdayName(race.getMatchTime())).append("  昨天")
				.toString());
			} else if (dayDiff == 0)
			{
				holder.title.setText(new StringBuilder(DateUtil.convertDateFormat(race.getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd")).append("  ").append(DateUtil.getWeekdayName(race.getMatchTime())).append("  今天")
				.toString());
			} else if(dayDiff == 1)
			{
				holder.title.setText(new StringBuilder(DateUtil.convertDateFormat(race.getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd")).append("  ").append(DateUtil.getWeekdayName(race.getMatchTime())).append("  明天")
				.toString());
			}
			else
			{
				holder.title.setText(new StringBuilder(DateUtil.convertDateFormat(race.getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd")).append("  ").append(DateUtil.getWeekdayName(race.getMatchTime())).toString());
			}
		}else{
			holder.title.setVisibility(View.GONE);
		}
			
		// 异步获取图片
		holder.pictureA.setImageSize(100, 60);
		holder.pictureA.setDefaultImage(R.drawable.default_race_img);
		holder.pictureA.setDisplayOptions(this.imageCache);
		holder.pictureA.setImageUrl(AppConfig.resourceUrl+race.getTeamALogo());
		//获得主队的名字
		holder.nameA.setText(race.getTeamAName());
		// State 2 is finished, 0 not started, and 1 in progress. Any other state leaves the score,
		// label and video views as the recycled row had them.
		if (race.getState() == 2)//比赛结束
		{
			holder.bureau.setText("已结束");
			holder.bureau.setTextColor(Color.parseColor("#c9c9c9"));
			// Scores of zero or below print as 0: a score of 3 shows 3 and a score of -1 shows 0.
			holder.time.setText((new StringBuilder(race.getTeamAScore() > 0 ? race.getTeamAScore()+"" : "0")).toString());
			holder.date.setText((new StringBuilder(race.getTeamBScore() > 0 ? race.getTeamBScore()+"" : "0")).toString());
			
			holder.status.setVisibility(View.GONE);
			holder.star.setVisibility(View.GONE);
			holder.time.setVisibility(View.VISIBLE);
			holder.date.setVisibility(View.VISIBLE);
			starDrawable = null;
		} else if ( race.getState() == 0)
		{
			holder.status.setVisibility(View.GONE);
			holder.star.setVisibility(View.GONE);
			holder.time.setVisibility(View.VISIBLE);
			holder.date.setVisibility(View.VISIBLE);
			holder.time.setText(" ");
			holder.date.setText(" ");
			holder.bureau.setText("未开始");
			holder.bureau.setTextColor(Color.parseColor("#c9c9c9"));

			if (race.getAttentionCount() > 0){
				// A positive attention count picks the highlighted star.
				starDrawable=this.context.getResources().getDrawable(R.drawable.star_hl);
			}else{
				starDrawable=this.context.getResources().getDrawable(R.drawable.star);
			}
			// setCompoundDrawables draws nothing without bounds, so the minimum size is set first.
			starDrawable.setBounds(0, 0, starDrawable.getMinimumWidth(),starDrawable.getMinimumHeight());
			holder.bureau.setCompoundDrawables(null, starDrawable, null, null);
			holder.bureau.setTag(position);//仅仅用于关注按钮的时候用
			// A fresh FollowClickListener is attached at every bind; the position tag above
			// identifies the race.
			holder.bureau.setOnClickListener(new FollowClickListener(this));
			
		} else if (race.getState() == 1)
		{
			starDrawable = null;
			holder.time.setVisibility(View.GONE);
			holder.date.setVisibility(View.GONE);
			holder.bureau.setText("进行中");
			holder.bureau.setTextColor(Color.parseColor("#00A786"));
			// An empty video URL hides the video icon and its text. The URL must not be null,
			// since equals is called on it.
			if(race.getVideoUrl().equals("")){
				holder.status.setVisibility(View.GONE);
				holder.star.setVisibility(View.GONE);
			}else{
				holder.status.setVisibility(View.VISIBLE);
				holder.star.setVisibility(View.VISIBLE);
			}
		}

		// bureauB shows the kickoff time as HH:mm, and scoreB shows the bureau text.
		holder.bureauB.setText(DateUtil.convertDateFormat(race.getMatchTime(),"yyyy/MM/dd HH:mm:ss","HH:mm"));
		holder.scoreB.setText(race.getBureau());
		holder.teamLeft.setText(race.getMatchName());
		// 异步获取图片
		holder.pictureB.setImageSize(100, 60);
		holder.pictureB.setDefaultImage(R.drawable.default_race_img);
		holder.pictureB.setDisplayOptions(this.imageCache);
		holder.pictureB.setImageUrl(AppConfig.resourceUrl+race.getTeamBLogo());
		holder.nameB.setText(race.getTeamBName());
		
		return convertView;
	}
}
