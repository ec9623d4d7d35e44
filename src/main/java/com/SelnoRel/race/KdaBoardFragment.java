/*
 * Shows a per-player kill, death and assist board for one match in a pull-to-refresh list, loaded
 * with the get_magdata_kda_top service command. On first creation onActivityCreated registers a
 * KdaHandler under "dataCenter", finds the views, starts the first load and wires a
 * ColumnClickListener onto each of the six column headers. A header tap reaches sortBy, which
 * flips sortOrder to the column's opposite order, highlights that header, resets the other five,
 * and then either starts a background sort task or posts the unchanged records to the handler with
 * info "paixu_OK". handleResult takes a new match, clears the sort state and reloads.
 */
package com.SelnoRel.race;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.model.Match;
import com.SelnoRel.model.OrderRecord;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Most fields have package access, so same-package helpers that receive this fragment, such as the
 * handler, listeners, sort tasks and adapter, can reach them.
 */
public class KdaBoardFragment extends BaseFragment {

	/**
	 * Cached across onCreateView calls so the same inflated tree is returned each time instead of
	 * a fresh one.
	 */
	private View rootView;
	/**
	 * Also acts as the first-setup flag: null until findViews runs, and set back to null in
	 * onDestroy.
	 */
	PullToRefreshListView listView;
	/**
	 * Each of the six header views gets its own ColumnClickListener and shows a sort arrow
	 * drawable at its right edge, which sortBy swaps.
	 */
	TextView playerView;//选手
	TextView matchCountView;//场次
	TextView killView;//杀
	TextView deathView;//死
	TextView assistView;//助
	TextView kdaView;//KDA
	
	/**
	 * 将要显示的数据放入这个链表
	 */
	List records = new ArrayList();
	
	/**
	 * 根据需求筛选好的数据
	 */
	List filteredRecords = new ArrayList();
	
	/**
	 * Set by the one-argument constructor or by handleResult; while it is null, loadData makes no
	 * request.
	 */
	Match match;
	/**
	 * Passed unchanged to ListLoadCallback on each load; handleResult resets it to "".
	 */
	String labelId = "";
	private RelativeLayout topLayout;
	private KdaAdapter adapter;// ListView适配器
	private ProgressBar loadingBar;//进度条
	/**
	 * Created and registered in onActivityCreated; sortBy posts the unsorted records to it when no
	 * sort thread is started.
	 */
	KdaHandler handler;
	
	/**
	 * This holds the next order label for the active column, such as "KDA倒" or "死顺". An empty
	 * string means no column has been clicked since the last handleResult reset.
	 */
	String sortOrder = "";//当前排序方式
	/**
	 * One flag per column; handleResult sets all six back to true when a new match arrives.
	 */
	boolean playerSortable = true;
	boolean matchSortable = true;
	boolean killSortable = true;
	boolean deathSortable = true;
	boolean assistSortable = true;
	boolean kdaSortable = true;

	
	
	/**
	 * 排序用列表
	 */
	private List kdaScores;
	/**
	 * Rebuilt on every sortBy call from one integer column (assists, deaths, kills or match
	 * count), while kdaScores holds the rounded KDA doubles for the KDA branches.
	 */
	private List intScores;
	/**
	 * The no-argument form is what Android uses when it recreates a fragment, so match stays null
	 * until handleResult supplies one.
	 */
	public KdaBoardFragment(){
	}
	/**
	 * Stores the match whose board is loaded by the first loadData call in findViews.
	 */
	public KdaBoardFragment(Match match){
		this.match = match;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates only once; attachToRoot is false because the fragment manager adds the returned
		// view to the container itself.
		if (rootView == null) {
		rootView = inflater.inflate(R.layout.fragment_race_datacenters_kdaboard, container, false);
		}else{
			// A view may have only one parent, so a reused rootView still attached to its old
			// container is detached first; removeAllViews clears every child of that parent, not
			// only rootView.
			if(rootView.getParent() != null){
				((ViewGroup)rootView.getParent()).removeAllViews();
			}
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs the setup only when listView is null, i.e. on first creation or after onDestroy, so
		// the handler is not registered twice for a live view.
		if (listView == null) {
			handler = new  KdaHandler(this);
			// Registers under the "dataCenter" key; onDestroy removes this same instance.
			HandlerRegistry.getInstance().addHandler(
				handler, "dataCenter");
			// Must come after super.onActivityCreated, because getView() only returns the tree
			// once onCreateView has returned it.
			findViews();
			bindClickListeners();	
		}
		// Runs on every call, so a reused view gets its adapter re-notified instead of a second
		// adapter being set.
		refreshAdapter();
	}
	
	/**
	 *控件初始化
	 */
	private void findViews() {
		playerView = (TextView)getView().findViewById(R.id.tv_race_datacenters_kdaboard_player);
		matchCountView = (TextView)getView().findViewById(R.id.tv_race_datacenters_kdaboard_subprime);
		killView = (TextView)getView().findViewById(R.id.tv_race_datacenters_kdaboard_kill);
		deathView = (TextView)getView().findViewById(R.id.tv_race_datacenters_kdaboard_die);
		assistView = (TextView)getView().findViewById(R.id.tv_race_datacenters_kdaboard_aid);
		kdaView = (TextView)getView().findViewById(R.id.tv_race_datacenters_kdaboard_kda);
		topLayout = (RelativeLayout)getView().findViewById(R.id.layout_datacenters_kda_top);
		listView = (PullToRefreshListView)getView().findViewById(R.id.listview_race_datacenters_kda);
		loadingBar = (ProgressBar)getView().findViewById(R.id.racedata_kda_loading);
		// Shown in place of the list whenever the adapter has no rows.
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("记录为空");
		listView.setEmptyView(emptyView);
		// Only pulling down from the top triggers RefreshListener2; no load-more gesture at the
		// bottom.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RefreshListener2(this));
		// Kept last because loadData touches listView, which has just been assigned above.
		loadData("",true,match,labelId);
	}
	
	/**
	 *按钮点击事件
	 */
	private void bindClickListeners() {
		// Each header gets its own listener instance; all of them hold the same fragment.
		playerView.setOnClickListener(new ColumnClickListener(this));
		matchCountView.setOnClickListener(new ColumnClickListener(this));
		killView.setOnClickListener(new ColumnClickListener(this));
		deathView.setOnClickListener(new ColumnClickListener(this));
		assistView.setOnClickListener(new ColumnClickListener(this));
		kdaView.setOnClickListener(new ColumnClickListener(this));
	}
	
	/**
	 *将数据排序
	 */
	final void sortBy(String key,String order){
		// Each branch needs a known key, the matching current order and a non-empty records list;
		// it stores the opposite order in sortOrder, so the next tap on the same header reverses
		// it. The key is trimmed, but the order is compared as given. Here "选手顺" becomes "选手倒",
		// the player header gets sort_hl and the other five get the plain sort drawable.
		if(("选手".equals(key.trim()))&&("选手顺".equals(order))&&records.size()>0){sortOrder ="选手倒";
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
			// first or the arrow would not appear.
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			kdaView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable1, null);
			// The sort runs off the UI thread; the task receives the fragment itself.
			new Thread(new SortTaskNameDesc(this)).start();//按名字降顺
		}else if(("选手".equals(key.trim()))&&("选手倒".equals(order))&&records.size()>0){sortOrder ="选手顺";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			kdaView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort2_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable1, null);
			new Thread(new SortTaskNameAsc(this)).start();//按名字升顺
		}  else if(("KDA".equals(key.trim()))&&("KDA顺".equals(order))&&records.size()>0){sortOrder ="KDA倒";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			kdaView.setCompoundDrawables(null, null, drawable1, null);
			// Holds one rounded KDA value per record, in records order.
			kdaScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){
				int kill= ((OrderRecord)records.get(i)).getKills();
				// Kills plus assists as a double, so the division below is not integer division.
				double kda = (double)kill+((OrderRecord)records.get(i)).getAssists();
                int death = ((OrderRecord)records.get(i)).getDeaths();
	    		// Zero deaths count as one, which avoids a division by zero and makes the score
	    		// equal to kills plus assists, e.g. 5 kills, 3 assists, 0 deaths gives 8.0.
	    		if(death == 0){
	    			death = 1;
	    		}else{
	    			death = ((OrderRecord)records.get(i)).getDeaths();
	    		}
	    		// For example 4 kills, 3 assists and 2 deaths gives 7 / 2 = 3.5.
	    		double score =  kda/death;
	    		// BigDecimal rounds half up to one decimal: 2 kills, 2 assists and 3 deaths gives
	    		// 4 / 3 = 1.333..., stored as 1.3.
	    		BigDecimal b = new BigDecimal(score);  
	            score = b.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue(); 
             // Round-trips through a string to add a boxed Double to the list.
             kdaScores.add(Double.parseDouble(""+score));
			}
			// When DateUtil.isAllSame returns true, no thread is started and the records go
			// straight back to the handler in their current order.
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(kdaScores);
 			if (isEmpty) {
 				// The bundle carries the records under "list" and the marker "paixu_OK" under
 				// "info"; the cast requires the list to be Serializable.
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				// Starts SortTaskRatioDescAlt, unlike the default branch further down, which uses
 				// SortTaskRatioDesc.
 				new Thread(new SortTaskRatioDescAlt(this)).start();//按KDA降顺
 			}
		}else if(("KDA".equals(key.trim()))&&("KDA倒".equals(order))&&records.size()>0){sortOrder ="KDA顺";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort2_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			kdaView.setCompoundDrawables(null, null, drawable1, null);
			kdaScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){
				int kill= ((OrderRecord)records.get(i)).getKills();
				double kda = (double)kill+((OrderRecord)records.get(i)).getAssists();
                int death = ((OrderRecord)records.get(i)).getDeaths();
	    		if(death == 0){
	    			death = 1;
	    		}else{
	    			death = ((OrderRecord)records.get(i)).getDeaths();
	    		}
	    		double score =  kda/death;
	    		BigDecimal b = new BigDecimal(score);  
	            score = b.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue(); 
             kdaScores.add(Double.parseDouble(""+score));
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(kdaScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskRatioAsc(this)).start();//按KDA升顺
 			}
	    }else if(("助".equals(key.trim()))&&("助顺".equals(order))&&records.size()>0){sortOrder ="助倒";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			assistView.setCompoundDrawables(null, null, drawable1, null);
			// A new list each time, so values left over from an earlier column never mix in.
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				intScores.add(((OrderRecord)records.get(i)).getAssists());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskAssistsDesc(this)).start();//按助降顺
 			}
	    }else if(("助".equals(key.trim()))&&("助倒".equals(order))&&records.size()>0){sortOrder ="助顺";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort2_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			assistView.setCompoundDrawables(null, null, drawable1, null);
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				intScores.add(((OrderRecord)records.get(i)).getAssists());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskAssistsAsc(this)).start();//按助升顺
 			}
	    }else if(("死".equals(key.trim()))&&("死顺".equals(order))&&records.size()>0){sortOrder ="死倒";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			deathView.setCompoundDrawables(null, null, drawable1, null);
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				intScores.add(((OrderRecord)records.get(i)).getDeaths());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskDeathsDesc(this)).start();//按死降顺
 			}
	    }else if(("死".equals(key.trim()))&&("死倒".equals(order))&&records.size()>0){sortOrder ="死顺";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort2_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			deathView.setCompoundDrawables(null, null, drawable1, null);
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				intScores.add(((OrderRecord)records.get(i)).getDeaths());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskDeathsAsc(this)).start();//按死升顺
 			}
	    }else if(("杀".equals(key.trim()))&&("杀顺".equals(order))&&records.size()>0){sortOrder ="杀倒";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			killView.setCompoundDrawables(null, null, drawable1, null);
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				intScores.add(((OrderRecord)records.get(i)).getKills());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskKillsDesc(this)).start();//按杀降顺
 			}
	    }else if(("杀".equals(key.trim()))&&("杀倒".equals(order))&&records.size()>0){sortOrder ="杀顺";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort2_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			killView.setCompoundDrawables(null, null, drawable1, null);
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				intScores.add(((OrderRecord)records.get(i)).getKills());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskKillsAsc(this)).start();//按杀升顺
 			}
	    }else if(("场次".equals(key.trim()))&&("场次顺".equals(order))&&records.size()>0){sortOrder ="场次倒";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			matchCountView.setCompoundDrawables(null, null, drawable1, null);
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				// One entry per record, in records order, for the all-same check below.
				intScores.add(((OrderRecord)records.get(i)).getMatchCount());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskScoreDesc(this)).start();//按场次降顺
 			}
	    }else if(("场次".equals(key.trim()))&&("场次倒".equals(order))&&records.size()>0){sortOrder ="场次顺";
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			kdaView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort2_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			matchCountView.setCompoundDrawables(null, null, drawable1, null);
			intScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){ 
				intScores.add(((OrderRecord)records.get(i)).getMatchCount());
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(intScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				new Thread(new SortTaskScoreAsc(this)).start();//按场次升顺
 			}
	    }else if("".equals(key.trim())&&"".equals(order)&&records.size()>0){
			Drawable drawable = getResources().getDrawable(R.drawable.sort); //获取文字旁边的图片资源
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			playerView.setCompoundDrawables(null, null, drawable, null);
			matchCountView.setCompoundDrawables(null, null, drawable, null);
			killView.setCompoundDrawables(null, null, drawable, null);
			deathView.setCompoundDrawables(null, null, drawable, null);
			assistView.setCompoundDrawables(null, null, drawable, null);
			Drawable drawable1 = getResources().getDrawable(R.drawable.sort_hl); //获取文字旁边的图片资源
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			kdaView.setCompoundDrawables(null, null, drawable1, null);
			kdaScores = new ArrayList();//排序用量表
			for(int i = 0;i<records.size();i++){
				int kill= ((OrderRecord)records.get(i)).getKills();
				double kda = (double)kill+((OrderRecord)records.get(i)).getAssists();
                int death = ((OrderRecord)records.get(i)).getDeaths();
	    		if(death == 0){
	    			death = 1;
	    		}else{
	    			death = ((OrderRecord)records.get(i)).getDeaths();
	    		}
	    		double score =  kda/death;
	    		BigDecimal b = new BigDecimal(score);  
	            score = b.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue(); 
             kdaScores.add(Double.parseDouble(""+score));
			}
			Boolean isEmpty =com.SelnoRel.util.DateUtil.isAllSame(kdaScores);
 			if (isEmpty) {
 				Message message = new Message();
 				Bundle bundle = new Bundle();
 				bundle.putSerializable("list", (Serializable) records);
 				bundle.putString("info", "paixu_OK");
 				message.setData(bundle);
 				handler.sendMessage(message);
 			} else {
 				// Uses SortTaskRatioDesc here, not the Alt variant started from the KDA header
 				// branch.
 				new Thread(new SortTaskRatioDesc(this)).start();//按KDA降顺
 				}
	 }else{
				 Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", (Serializable) records);
					bundle.putString("info", "paixu_OK");
					message.setData(bundle);
					handler.sendMessage(message);
		 		}
	}

	/**
	 * Receives the newly selected match; the cast fails with a ClassCastException if anything
	 * other than a Match is passed.
	 */
	@Override
	public void handleResult(Object matchObj) {
		super.handleResult(matchObj);
		this.match = (Match) matchObj;
		// When no refresh is pending, the sort state and label are cleared first, so the reloaded
		// board starts with no column chosen.
		if (!pendingRefresh) {
			labelId = "";
			sortOrder = "";
			playerSortable = true;
			matchSortable = true;
			killSortable = true;
			deathSortable = true;
			assistSortable = true;
			kdaSortable = true;
			// Loads with type "refresh" and isFirst false, using the labelId that was just reset.
			loadData("refresh",false,match,labelId);
			pendingRefresh = false;
		}
	}
	
	/**
	 * The labelId argument reaches only ListLoadCallback. The request itself always sends an empty
	 * MatchLabelID. With no match, listView.onRefreshComplete() is called and no request is made.
	 */
	public void loadData(String type,boolean isFirst,Match match,String labelId){
		// With no match nothing is requested; the pull-to-refresh indicator is still closed below
		// so it does not spin forever.
		if(match!=null){
			bindListView(listView);
			// DefaultParams supplies the base request map, and the three keys below are added to
			// it.
			Map params = new DefaultParams();
			params.put("cmd", "get_magdata_kda_top");
			params.put("MatchID", ""+match.getMatchId());
			params.put("MatchLabelID", "");
			// The callback is given the fragment, the load type and labelId, and handles the
			// response.
			new com.SelnoRel.https.HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), new ListLoadCallback(this,type,labelId), true);
		}else{
			// Ends the pull-to-refresh animation that a pull may have started.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing listView makes onActivityCreated run the full setup again if this instance gets
		// a new view.
		listView = null;
		// Unregisters the handler added in onActivityCreated so it no longer gets "dataCenter"
		// messages.
		HandlerRegistry.getInstance().removeHandler(handler);
	}

	@Override
	public void refreshData() {
		// The base class runs its own refresh work first; this method only adds the reload.
		super.refreshData();
		// Reloads only when pendingRefresh was set, then clears it so the next resume does not fetch
		// again.
		if (pendingRefresh) {
			// 有数据变化，刷新
			loadData("refresh",false,match,labelId);

			pendingRefresh = false;
		}
	}

	/**
	 *在这里完成listview和适配器的绑定
	 */
	public void refreshAdapter() {
		// Shows the list and hides the progress bar on every call, including straight after the
		// first load has been started.
		listView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
		// The adapter is created and set once, with the fragment passed in; later calls only
		// re-notify it.
		if (adapter == null) {
			adapter = new KdaAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
