/*
 * Binds quiz items to rows that show a date header, the start time, both teams' names and logos,
 * and three bet buttons with two-decimal odds. Row views are reused through QuizViewHolder, so
 * every bind resets any button state it may change. Each button carries its row index as a tag and
 * gets a QuizBetClickListener2 that reads the index back. A row whose bet is placed shows disabled
 * buttons with the chosen side highlighted, and a header appears only where an item's day differs
 * from the item before it.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.QuizItem;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class QuizListAdapter2 extends BaseAdapter
{
	private LayoutInflater inflater;	// 视图容器

	List items = new ArrayList();		//数据源
	private HeadDisplayOptions imageCache;//图片缓存
	
	private String emptyText = "";
	
	public QuizListAdapter2(List items, Context context,BaseFragment activity)
	{
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.activity=activity;
		this.imageCache=new ImageCache();
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final QuizItem item = (QuizItem) items.get(position);
		QuizViewHolder holder = null;
		// Inflates the row and looks up its views once per new row; recycled rows take the holder
		// from the tag.
		if (convertView == null)
		{
			holder = new QuizViewHolder(this);
			convertView = inflater.inflate(R.layout.item_quiz_myquiz, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_quiz_myquiz_item_title); //日期
			holder.startTime = (TextView) convertView.findViewById(R.id.tv_quiz_myquiz_startTime);//开始时间
			holder.picA=(AsyncImageView) convertView.findViewById(R.id.img_quiz_myquiz_item_picA);
			holder.nameA = (TextView) convertView.findViewById(R.id.tv_quiz_myquiz_item_nameA);
			holder.name = (TextView) convertView.findViewById(R.id.tv_quiz_myquiz_item_name);
			holder.picB=(AsyncImageView) convertView.findViewById(R.id.img_quiz_myquiz_item_picB);
			holder.nameB = (TextView) convertView.findViewById(R.id.tv_quiz_myquiz_item_nameB);
			
			holder.btnBetA = (Button) convertView.findViewById(R.id.btn_quiz_ongoing01);
			holder.btnDraw = (Button) convertView.findViewById(R.id.btn_quiz_ongoing02);
			holder.btnBetB = (Button) convertView.findViewById(R.id.btn_quiz_ongoing03);
			
			convertView.setTag(holder);
		} else
		{
			holder = (QuizViewHolder) convertView.getTag();
		
		}
		// Match times arrive as yyyy/MM/dd HH:mm:ss. The start line shows only the HH:mm part, and
		// the header shows the yyyy-MM-dd part plus the weekday name.
		holder.startTime.setText(DateUtil.convertDateFormat(item.getMatchTime(),"yyyy/MM/dd HH:mm:ss","HH:mm")+" 比赛开始");
		holder.title.setText(new StringBuilder(
				DateUtil.convertDateFormat(item.getMatchTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd")).append("  ")
				.append(DateUtil.getWeekdayName(item.getMatchTime())).toString());
		holder.name.setText(item.getMatchName());
		holder.nameA.setText(item.getTeamAName());
		holder.nameB.setText(item.getTeamBName());
		//图片
		holder.picA.setDefaultImage(R.drawable.default_race_img);
		holder.picA.setDisplayOptions(this.imageCache);
		holder.picA.setImageUrl(AppConfig.resourceUrl+item.getTeamALogo());
		holder.picB.setDefaultImage(R.drawable.default_race_img);
		holder.picB.setDisplayOptions(this.imageCache);
		holder.picB.setImageUrl(AppConfig.resourceUrl+item.getTeamBLogo());
		
		holder.picA.setDefaultImage(R.drawable.default_race_img);
		holder.picA.setDisplayOptions(this.imageCache);
		holder.picA.setImageUrl(AppConfig.resourceUrl+item.getTeamALogo());
		holder.picB.setDefaultImage(R.drawable.default_race_img);
		holder.picB.setDisplayOptions(this.imageCache);
		holder.picB.setImageUrl(AppConfig.resourceUrl+item.getTeamBLogo());
		
		// oddsFormat gives two decimals, so odds of 1.5 read as 押胜1.50.
		holder.btnBetA.setText("押胜"+String.format(oddsFormat,item.getDisplayOddsA()));
	    holder.btnDraw.setText("押平"+String.format(oddsFormat,item.getDisplayOddsDraw()));
	    holder.btnBetB.setText("押胜"+String.format(oddsFormat,item.getDisplayOddsB()));
		
		// A new listener goes on each button at every bind, and the position tag below tells it
		// which item was tapped.
		holder.btnBetA.setOnClickListener(new QuizBetClickListener2(this));
		holder.btnDraw.setOnClickListener(new QuizBetClickListener2(this));
		holder.btnBetB.setOnClickListener(new QuizBetClickListener2(this));
		
		holder.btnBetA.setTag(position);
		holder.btnDraw.setTag(position);
		holder.btnBetB.setTag(position);
		
		// Plain backgrounds are restored first because a recycled row may still show a previous
		// item's highlight.
		holder.btnBetA.setBackgroundResource(R.drawable.background_item_quiz_quizsbet);
		holder.btnDraw.setBackgroundResource(R.drawable.background_item_quiz_quizsbet);
		holder.btnBetB.setBackgroundResource(R.drawable.background_item_quiz_quizsbet);
		
		// A bet team id of -1 means no bet; any other value disables all three buttons in gray.
		if (item.getBetTeamId() != -1)//已下注
		{
			holder.btnBetA.setEnabled(false);
			holder.btnDraw.setEnabled(false);
			holder.btnBetB.setEnabled(false);
			holder.btnBetA.setTextColor(Color.rgb(178, 178, 178));
			holder.btnDraw.setTextColor(Color.rgb(178, 178, 178));
			holder.btnBetB.setTextColor(Color.rgb(178, 178, 178));
			// A bet result of 2 highlights the draw. Otherwise team A's button is highlighted when
			// the bet team id equals team A's, and any other id highlights team B.
			if (item.getBetResult() == 2)
			{
				holder.btnDraw.setBackgroundResource(R.drawable.background_item_quiz_quizbet_select);
				holder.btnDraw.setTextColor(Color.rgb(231, 234, 240));
				
			} else if (item.getBetTeamId()==item.getTeamAId())
			{
				holder.btnBetA.setBackgroundResource(R.drawable.background_item_quiz_quizbet_select);
				holder.btnBetA.setTextColor(Color.rgb(231, 234, 240));
			} else
			{
				holder.btnBetB.setBackgroundResource(R.drawable.background_item_quiz_quizbet_select);
				holder.btnBetB.setTextColor(Color.rgb(231, 234, 240));
			}

		}else{
			// Re-enabled explicitly because the reused row may come from an item that already has
			// a bet.
			holder.btnBetA.setEnabled(true);
			holder.btnDraw.setEnabled(true);
			holder.btnBetB.setEnabled(true);
			holder.btnBetA.setTextColor(Color.rgb(102, 102, 102));
			holder.btnDraw.setTextColor(Color.rgb(102, 102, 102));
			holder.btnBetB.setTextColor(Color.rgb(102, 102, 102));
		}
		// The day is the text before the first space of the match time, and the header hides when
		// the previous item has the same day. With items on days X, X, Y, headers show on rows 0
		// and 2 only. Match times need a space, since indexOf's -1 would make substring throw.
		if(position>0){
			QuizItem previousItem = (QuizItem)items.get(position-1);
			if(previousItem.getMatchTime().substring(0, previousItem.getMatchTime().indexOf(" ")).equals(item.getMatchTime().substring(0, item.getMatchTime().indexOf(" ")))){
				holder.title.setVisibility(View.GONE);
			}else{
				holder.title.setVisibility(View.VISIBLE);
			}
		}else{
			holder.title.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	private String oddsFormat = "%.2f";
	/**
	 * context and activity are read by QuizBetClickListener2: the first for the toast and the
	 * intent, the second to start the bet screen.
	 */
	Context context;//外界传入的上下文
	BaseFragment activity;
}
