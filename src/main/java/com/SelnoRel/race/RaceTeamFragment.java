/*
 * Builds a two-tab screen for the two teams of a match, where each radio button is paired with a
 * ViewPager page holding a RaceMatchListFragment for that team. tabIds maps both ways between page
 * index and button id, so the check listener and the page listener can translate each other's
 * events. syncEnabled stops the loop between those two listeners. Selecting a tab recolours the
 * buttons and requests that team's info, which RaceTeamInfoCallback writes into the logo and
 * description views. onActivityCreated runs initViews, setupPager and bindListeners in that order,
 * since each step uses views or maps set by the step before.
 */
package com.SelnoRel.race;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentTabAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaceTeamFragment extends BaseFragment {

	private  FragmentTabAdapter pagerAdapter;
	private View rootView;
	ViewPager teamPager;
	/**
	 * Page indexes 0 and 1 and the two button ids are keys in this one map, so it serves both
	 * lookup directions.
	 */
	HashMap tabIds = new HashMap();
	/**
	 * Maps page index to child fragment; it is handed to FragmentTabAdapter.
	 */
	HashMap fragments = new HashMap();
	/**
	 * lastScrollX, currentTab and scrollX keep the tab indicator offset in pixels and the selected
	 * index between calls of animateToTab.
	 */
	int lastScrollX = 0;
	int currentTab = 0;
	int scrollX;
	private RadioButton firstTab;
	private RadioButton secondTab;
	private ViewPager.OnPageChangeListener pageListener = new RaceTeamPageListener(this);
	RadioGroup tabGroup;
	AsyncImageView teamLogo;
	TextView teamDesc;
	
	private MatchSubprime match;


	public RaceTeamFragment(MatchSubprime match) {
		this.match=match;
	}


	public RaceTeamFragment() {
	}

	/**
	 * 记录新的选项卡滚动位置
	 * 
	 * @param tabIndex
	 */
	void animateToTab(int tabIndex) {
		// 评估新的滚动位置
		int buttonSize = secondTab.getWidth();
		// The offset moves one button width per index step. With a width of 200, going from tab 0
		// at 0 to tab 1 gives 0 + (1-0)*200 = 200, and going back gives 200 + (0-1)*200 = 0.
		scrollX = lastScrollX + (tabIndex - currentTab) * buttonSize;
		Log.d("currentTabIndex1", currentTab+"");
		currentTab = tabIndex;
		Log.d("currentTabIndex2", currentTab+"");
		TranslateAnimation anim = new TranslateAnimation(lastScrollX, scrollX, 0, 0);
		anim.setDuration(100);
		anim.setFillAfter(true);
		anim.setFillBefore(true);
		lastScrollX = scrollX;
	}

	/**
	 * Display options for the team logo, created in initViews and read by RaceTeamInfoCallback.
	 */
	HeadDisplayOptions imgChche;

	private void mapTabIds() {
		tabIds.put(0, R.id.rb_race_quiz_jia);
		tabIds.put(R.id.rb_race_quiz_jia, 0);
		tabIds.put(1, R.id.rb_race_quiz_yi);
		tabIds.put(R.id.rb_race_quiz_yi, 1);
	}

	/**
	 * Must run after initViews because it sets the button labels, and needs a non-null match. Both
	 * pages get the same game id and differ only in team id.
	 */
	private void loadFragments() {
		fragments.put(0, new RaceMatchListFragment(match.getTeamAId()+"",match.getMatchGamesId()+""));
		fragments.put(1, new RaceMatchListFragment(match.getTeamBId()+"",match.getMatchGamesId()+""));
		firstTab.setText(match.getTeamAName()+"");
		secondTab.setText(match.getTeamBName()+"");
	}
	
	/**
	 * index is a radio button id, not a page index. The matching button turns white, the other
	 * stays dark grey, and that team's info is requested. An id matching neither button only
	 * resets both colours.
	 */
	public void updateTabColor(int index){
		firstTab.setTextColor(Color.parseColor("#333333"));
		secondTab.setTextColor(Color.parseColor("#333333"));
		if(firstTab.getId()==index){
			firstTab.setTextColor(Color.parseColor("#ffffff"));
			loadTeamInfo(match.getTeamAId()+"");
		}else if(secondTab.getId()==index){
			secondTab.setTextColor(Color.parseColor("#ffffff"));
			loadTeamInfo(match.getTeamBId()+"");
		}
	}
	
	public void loadTeamInfo(String teamid) {
		try {
			Map params = new DefaultParams();
			params.put("cmd", "get_team_info");
			params.put("TeamID", teamid);
			HttpRequester request = new HttpRequester();
			request.requestWithActivity(AppConfig.serviceUrl, params, "get", getActivity(), new RaceTeamInfoCallback(this), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Filled by RaceTeamInfoCallback, which clears it only for network replies.
	 */
	List teamList=new ArrayList();
	
	/**
	 * Converts full-width characters to ASCII. The ideographic space 12288 becomes 32, and codes
	 * 65281 to 65374 shift down by 65248, so full-width 'Ａ' (65313) becomes 'A' (65). A null
	 * string throws.
	 */
	public String toHalfWidth(String str) {  
        char[] c = str.toCharArray();  
        for (int i = 0; i < c.length; i++) {  
            if (c[i] == 12288) {  
                c[i] = (char) 32;  
            } else if (c[i] > 65280 && c[i] < 65375) {  
                c[i] = (char) (c[i] - 65248);  
            }  
        }  
        return new String(c);  
    }  

	public void initViews() {
		imgChche = new ImageCache();
		teamLogo=(AsyncImageView)getView().findViewById(R.id.as_race_quiz);
		teamDesc=(TextView)getView().findViewById(R.id.tv_race_quiz_desc);
		tabGroup = (RadioGroup) getView().findViewById(R.id.rg_race_quiz);
		firstTab = (RadioButton) getView().findViewById(R.id.rb_race_quiz_jia);
		secondTab = (RadioButton) getView().findViewById(R.id.rb_race_quiz_yi);
		teamPager = (ViewPager) getView().findViewById(R.id.vp_race_quiz);
	}

	/**
	 * 绑定监听器
	 */
	public void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new RaceTeamCheckListener(this));
		teamPager.setOnPageChangeListener(pageListener);
	}
	

	/**
	 * 设置适配器
	 */
	public void setupPager() {
		// The maps must be filled before the adapter is built, since the adapter takes fragments
		// and the listeners read tabIds.
		mapTabIds();
		loadFragments();
		// The child fragment manager keeps the page fragments nested under this fragment.
		pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
		teamPager.setAdapter(pagerAdapter);
		Log.i("info", "设置第一个页面");
		teamPager.setCurrentItem(currentTab);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化UI
		initViews();
		setupPager();
		bindListeners();
		// bindListeners runs after setCurrentItem, so the first team's info is requested here
		// instead of through the page listener.
		loadTeamInfo(match.getTeamAId() + "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A retained view is detached from its old parent before it is returned again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_race_team, container, false);
		} else {
			if (rootView.getParent() == null) {

			} else {
				((ViewGroup) rootView.getParent()).removeAllViews();
			}

		}
		return rootView;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		teamPager = null;
		pagerAdapter = null;
	}

	/**
	 * Cleared by RaceTeamPageListener while it checks a button, so RaceTeamCheckListener does not
	 * move the pager back in response.
	 */
	boolean syncEnabled = true;
}
