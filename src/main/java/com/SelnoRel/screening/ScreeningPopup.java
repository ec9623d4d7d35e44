/*
 * Builds a popup with two tabs, matches and teams, that share one pull-to-refresh list with
 * refreshing turned off. Opening it requests match labels at once; teams are fetched only when
 * their tab is first chosen. Replies pass through MatchLoadCallback or TeamLoadCallback. Team data
 * is sorted off the UI thread by SortTask and handed back through ResultHandler, and each
 * successful load ends in switchList, which hides the spinner and swaps the adapter. Row taps are
 * reported to the SelectionListener given to the constructor.
 */
package com.SelnoRel.screening;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Team;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScreeningPopup extends PopupWindow {
	
	Activity activity;
	/**
	 * Created in the constructor, so its messages are handled on the thread that built the popup.
	 */
	ResultHandler handler;
	SelectionListener selectionListener;
	
	private HttpRequester httpClient;
	
	private RelativeLayout overlay;//遮盖层
	
	private RadioGroup typeGroup; //筛选类型
	RadioButton matchRadio;
	RadioButton teamRadio;
	String matchTypeKey = "matchType";//标识key
	String teamTypeKey = "teamType";
	
	/**
	 * ItemClickListener reads this to decide whether a tapped row is a match or a team; only
	 * switchList changes it.
	 */
	String currentType = matchTypeKey;
	
	TeamAdapter teamAdapter; 
	MatchAdapter matchAdapter;
	
	List matchList = new ArrayList(); //赛事数据列表
	/**
	 * Unsorted teams from the server; SortTask sorts it in place, and ResultHandler adds its
	 * elements to teamList behind a "全部" entry.
	 */
	List teamData = new ArrayList();
	List teamList = new ArrayList();
	
	View matchLine;//横线
	View teamLine;
	
	private PullToRefreshListView listView;
	
	Team selectedTeam;
	com.SelnoRel.model.MatchLabel selectedMatch;
	
	/**
	 * Last selected index in each list, applied as the list's selection whenever switchList shows
	 * that list again.
	 */
	int matchIndex; //下标
	int teamIndex;
	
	private ProgressBar loadingBar;
	
	public ScreeningPopup(Activity context, SelectionListener listener){
		super(context);
		selectionListener = listener;
		activity = context;
		httpClient = new HttpRequester(context);
		handler = new ResultHandler(this);
		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View mView = mInflater.inflate(R.layout.popupwindow_screening_match_new, null);
		
		overlay = (RelativeLayout)mView.findViewById(R.id.layout_screening_over);
		overlay.setOnClickListener(new OverlayClickListener(this));
		loadingBar = (ProgressBar)mView.findViewById(R.id.pb_load);
		
		typeGroup = (RadioGroup)mView.findViewById(R.id.rg_screening);
		matchRadio = (RadioButton)mView.findViewById(R.id.rb_match);
		teamRadio = (RadioButton)mView.findViewById(R.id.rb_team);
		matchRadio.setTextColor(Color.rgb(0, 167, 134));
		teamRadio.setTextColor(Color.BLACK);
		typeGroup.setOnCheckedChangeListener(new TypeCheckListener(this));
		matchLine = (View)mView.findViewById(R.id.view_match_line);//横线
		teamLine = (View)mView.findViewById(R.id.view_team_line);
		
		listView = (PullToRefreshListView)mView.findViewById(R.id.screening_listview);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setPullToRefreshEnabled(false);
		
		// Starts the match request before the window is shown; the reply fills the list later.
		loadMatchTypes();
		
		setContentView(mView);
		//设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);  
        //设置弹出窗体的高  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        //设置弹出窗体可获得焦点
        this.setFocusable(true); 
        // The window does not handle outside touches itself; the overlay's click listener
        // dismisses it instead.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable());  
        //刷新状态
        this.update();  
	}
	public void loadMatchTypes(){
		loadingBar.setVisibility(View.VISIBLE);
		Map paramsMap = new DefaultParams();
		paramsMap.put("cmd", "get_matchlabel_list");
		
		httpClient.requestWithActivity(AppConfig.serviceUrl, paramsMap, "get", 
				activity, new MatchLoadCallback(this), true);
	}
	
	public void switchList(String type){
		loadingBar.setVisibility(View.GONE);
		if(type.equals(matchTypeKey)){
			// Adapters are created once and kept, so returning to a tab reuses the same adapter
			// over the current list contents.
			if(matchAdapter == null){
				matchAdapter = new MatchAdapter(this);
			}
			listView.setAdapter(matchAdapter);
			((ListView)listView.getRefreshableView()).setSelection(matchIndex);
			currentType = matchTypeKey;
		}else{
			if(teamAdapter == null){
				teamAdapter = new TeamAdapter(this);
			}
			listView.setAdapter(teamAdapter);
			((ListView)listView.getRefreshableView()).setSelection(teamIndex);
			currentType = teamTypeKey;
		}
	}
	public void loadTeamTypes(){
		loadingBar.setVisibility(View.VISIBLE);
		Map paramsMap = new DefaultParams();
		paramsMap.put("cmd", "get_team_list");
		
		httpClient.requestWithActivity(AppConfig.serviceUrl, paramsMap, "get", 
					activity, new TeamLoadCallback(this), true);
	}
}
