/*
 * List adapter for quiz rows built from QuizItem objects. getView inflates item_quiz_myquiz only
 * when no row can be reused, keeps its views in a QuizItemHolder, and sets times, names, logos and
 * the three bet buttons again on every call. Each button gets a QuizBetClickListener and its
 * position as tag. Rows already bet on show the stored bet odds on disabled grey buttons with the
 * chosen bet highlighted, while open rows show the current odds. The date header is hidden when
 * the row above has the same match date, and rows flagged as having no draw relabel the draw
 * button.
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

public class QuizListAdapter extends BaseAdapter{

	// 赔率格式：保留两位小数
	private String oddsFormat = "%.2f";
	private String placeholder="";
	private LayoutInflater inflater;
	/**
	 * 竞猜列表
	 */
	List items = new ArrayList();
	Context context;
	/**
	 * QuizBetClickListener uses this fragment to start QuizBetActivity for a result.
	 */
	BaseFragment activity;
	public QuizListAdapter(List items, Context context, BaseFragment activity) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.activity = activity;
	}
	
	/**
	 * One ImageCache instance is shared as display options by both team logos of every row.
	 */
	private HeadDisplayOptions imageLoader=new ImageCache();

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		// The position doubles as the id.
		return i;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		QuizItemHolder viewHolder;
		final QuizItem quizItem = (QuizItem) items.get(position);
		// A null convertView means no row can be reused, so a new one is inflated and its views
		// are looked up once.
		if (convertView == null) {
			viewHolder = new QuizItemHolder(this);
			convertView = inflater.inflate(R.layout.item_quiz_myquiz, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_item_title);//日期
			viewHolder.startTime = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_startTime);//比赛开始时间
			viewHolder.countdown = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_item_countdown);//截止竞猜时间
			viewHolder.picA =  (AsyncImageView) convertView
					.findViewById(R.id.img_quiz_myquiz_item_picA);
			viewHolder.nameA = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_item_nameA);// 主队
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_item_name);// 比赛类型，联赛名称
			viewHolder.picB =  (AsyncImageView) convertView
					.findViewById(R.id.img_quiz_myquiz_item_picB);
			viewHolder.nameB = (TextView) convertView
					.findViewById(R.id.tv_quiz_myquiz_item_nameB);// 客队
			viewHolder.winButton = (Button) convertView
					.findViewById(R.id.btn_quiz_ongoing01);// 投注主队按钮
			viewHolder.drawButton = (Button) convertView
					.findViewById(R.id.btn_quiz_ongoing02);// 投注平局按钮
			viewHolder.loseButton = (Button) convertView
					.findViewById(R.id.btn_quiz_ongoing03);// 投注客队按钮
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (QuizItemHolder) convertView.getTag();
		}
		// Match and deadline strings are read as yyyy/MM/dd HH:mm:ss. The start time keeps only
		// hours and minutes, so the row shows, for example, 19:30 比赛开始.
		viewHolder.startTime.setText(DateUtil.convertDateFormat(quizItem.getMatchTime(), 
				"yyyy/MM/dd HH:mm:ss", "HH:mm")+" 比赛开始");
				
		/*截止竞猜时间*/
		viewHolder.countdown.setText(DateUtil.convertDateFormat(quizItem.getDeadline(), 
				"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")+" 截止竞猜");

		// The header joins the match date as yyyy-MM-dd with the weekday name from DateUtil.
		viewHolder.title.setText(DateUtil.convertDateFormat(quizItem.getMatchTime(), 
				"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")+" "+DateUtil.getWeekdayName(quizItem.getMatchTime()));
		viewHolder.name.setText(quizItem.getMatchName());

		viewHolder.nameA.setText(quizItem.getTeamAName());

		viewHolder.nameB.setText(quizItem.getTeamBName());
		
		viewHolder.picA.setDefaultImage(R.drawable.default_race_img);
		viewHolder.picA.setDisplayOptions(imageLoader);
		viewHolder.picA.setImageUrl(AppConfig.resourceUrl + quizItem.getTeamALogo());
		
		viewHolder.picB.setDefaultImage(R.drawable.default_race_img);
		viewHolder.picB.setDisplayOptions(imageLoader);
		viewHolder.picB.setImageUrl(AppConfig.resourceUrl + quizItem.getTeamBLogo());
		

		// A bet team id other than -1 marks an item already bet on, and its buttons then show the
		// odds stored with the bet instead of the current odds.
		if (quizItem.getBetTeamId()!=-1) {//已投注过的显示已投注的赔率
			// oddsFormat keeps two decimals, so odds of 1.5 show as 押胜1.50.
			viewHolder.winButton.setText("押胜" + String.format(oddsFormat, quizItem.getBetHomeOdds()));
			viewHolder.drawButton.setText("押平" + String.format(oddsFormat, quizItem.getBetDrawOdds()));
			viewHolder.loseButton.setText("押胜" + String.format(oddsFormat, quizItem.getBetAwayOdds()));
		} else {
			// Odds type 1 uses the main odds and any other value uses the alternate set.
			viewHolder.winButton.setText("押胜"
					+ String.format(oddsFormat, quizItem.getOddsType()==1?quizItem.getHomeOdds():quizItem.getHomeOddsAlt()));
			viewHolder.drawButton.setText("押平"
					+ String.format(oddsFormat, quizItem.getOddsType()==1?quizItem.getDrawOdds():quizItem.getDrawOddsAlt()));
			viewHolder.loseButton.setText("押胜"
					+ String.format(oddsFormat, quizItem.getOddsType()==1?quizItem.getAwayOdds():quizItem.getAwayOddsAlt()));
		}
		

		// Each button gets a new listener on every bind; the listener needs only the adapter,
		// because it reads the position from the tag.
		viewHolder.winButton.setOnClickListener(new QuizBetClickListener(this));
		viewHolder.drawButton
				.setOnClickListener(new QuizBetClickListener(this));
		viewHolder.loseButton
				.setOnClickListener(new QuizBetClickListener(this));
		// The tag is set on every bind so a recycled button reports its current row, not the row
		// it was first built for.
		viewHolder.winButton.setTag(position);
		viewHolder.drawButton.setTag(position);
		viewHolder.loseButton.setTag(position);

		// 因为是Listview，这里要设置Button恢复初始状态，否则点一个其他的也都显示点选效果
		viewHolder.winButton
				.setBackgroundResource(R.drawable.selnorel_quiz_btn_selector);
		viewHolder.drawButton
				.setBackgroundResource(R.drawable.selnorel_quiz_btn_selector);
		viewHolder.loseButton
				.setBackgroundResource(R.drawable.selnorel_quiz_btn_selector);

		// Enabled state and text color are set in both branches, so a recycled row never keeps
		// another item's bet state.
		if (quizItem.getBetTeamId()!=-1) {
			viewHolder.winButton.setEnabled(false);
			viewHolder.drawButton.setEnabled(false);
			viewHolder.loseButton.setEnabled(false);
			
			viewHolder.winButton.setTextColor(Color.rgb(178, 178, 178));
			viewHolder.drawButton.setTextColor(Color.rgb(178, 178, 178));
			viewHolder.loseButton.setTextColor(Color.rgb(178, 178, 178));
			// Bet result 2 highlights the draw button first. Otherwise the bet team id is compared
			// with team A's id to choose the home button, and any other id highlights the away
			// button.
			if (quizItem.getBetResult()==2) {
				viewHolder.drawButton
				.setBackgroundResource(R.drawable.background_item_quiz_quizbet_select);
				viewHolder.drawButton
				.setTextColor(Color.rgb(231, 234, 240));
			} else if (quizItem.getBetTeamId()==quizItem.getTeamAId()) {
				viewHolder.winButton
						.setBackgroundResource(R.drawable.background_item_quiz_quizbet_select);
				viewHolder.winButton
				.setTextColor(Color.rgb(231, 234, 240));
			} else {
				viewHolder.loseButton
						.setBackgroundResource(R.drawable.background_item_quiz_quizbet_select);
				viewHolder.loseButton.setTextColor(Color.rgb(231, 234, 240));
			}
			
		} else {
			viewHolder.winButton.setEnabled(true);
			viewHolder.drawButton.setEnabled(true);
			viewHolder.loseButton.setEnabled(true);
			
			viewHolder.winButton.setTextColor(Color.rgb(102, 102, 102));
			viewHolder.drawButton.setTextColor(Color.rgb(102, 102, 102));
			viewHolder.loseButton.setTextColor(Color.rgb(102, 102, 102));
		}
		
		// Two rows whose match times share the text before the first space share one header, shown
		// on the first of them. matchTime must contain a space here, since indexOf returning -1
		// makes substring throw.
		if (position > 0) {
			QuizItem prevItem = (QuizItem) items.get(position - 1);
			if((prevItem.getMatchTime().substring(0, prevItem.getMatchTime().indexOf(" ")).equals(quizItem.getMatchTime().substring(0, quizItem.getMatchTime().indexOf(" "))))){
				viewHolder.title.setVisibility(View.GONE);
			}else {
				viewHolder.title.setVisibility(View.VISIBLE);
			}
			
		}else {
			// The first row always shows its header.
			viewHolder.title.setVisibility(View.VISIBLE);
		}
		/**********平局判断************/
		if(quizItem.getNoDrawFlag()==1){
			// This runs after the button setup above, so for items with noDrawFlag 1 it overrides
			// the draw label and background. setOnClickListener earlier in each bind makes the
			// button clickable again, so setClickable(false) only affects the current item.
			viewHolder.drawButton.setText("无平局");
			viewHolder.drawButton.setClickable(false);
			viewHolder.drawButton.setBackgroundColor(Color.GRAY);
			System.out.println("平局不能点击");
		}
		return convertView;
	}
}
