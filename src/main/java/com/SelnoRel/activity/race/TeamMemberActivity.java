/*
 * Shows one team member's profile with two paged tabs, match info and news. onCreate binds views
 * and reads the member, its id and its name from the intent. It then requests the profile through
 * HttpRequester with TeamMemberInfoCallback and sets up a ViewPager. Pages and radio buttons stay
 * in step through the tabIds map and the helper listener classes, and highlightTab marks the
 * selected tab white and the other gray.
 */
package com.SelnoRel.activity.race;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentTabAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.race.MemberMatchListFragment;
import com.SelnoRel.race.NewsListFragment2;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.Member;
import com.SelnoRel.model.MemberProfile;
import com.angel.devil.view.AsyncImageView;

import java.util.HashMap;
import java.util.Map;

public class TeamMemberActivity extends BaseFragmentActivity {
	
	ImageView backButton;
	RadioGroup tabGroup;
	ViewPager tabPager;
	private RadioButton matchInfoTab;
	private RadioButton newsTab;
	
	AsyncImageView headImage;
	TextView nameText;
	TextView nickNameText;
	TextView nationalityText;
	TextView birthdayText;
	TextView roleText;
	
	
	MemberProfile teamInfo;
	
	com.angel.devil.image.HeadDisplayOptions imageLoader;

	int lastOffset = 0;
	int currentTab = 0;
	int tabOffset;
	
	/**
	 * One map for both directions: page index to radio button id, and radio button id to page
	 * index.
	 */
	HashMap tabIds = new HashMap();
	HashMap fragments = new HashMap();
	private FragmentTabAdapter pagerAdapter;
	private ViewPager.OnPageChangeListener pageListener 
			= new TeamMemberPageChangeListener(this);
	boolean suppressCheck = true;
	private Member member;
	private String memberId;
	private String memberName;
	
	final void moveTabIndicator(int index) {
		int moveWidth = matchInfoTab.getWidth();
		// The offset moves in whole tab widths from lastOffset, based on the first tab's width.
		// Going from index 0 to 1 with width 360 gives 360.
		tabOffset = (index - currentTab) * moveWidth + lastOffset;
		Log.d("currentTabIndex1", currentTab + "");
		currentTab = index;
		Log.d("currentTabIndex2", currentTab + "");
		
		TranslateAnimation mTransfatmationAnimation = new TranslateAnimation(lastOffset,  
				tabOffset, 0, 0);
		
		mTransfatmationAnimation.setDuration(100);
		mTransfatmationAnimation.setFillAfter(true);
		mTransfatmationAnimation.setFillBefore(true);

		lastOffset = tabOffset;
		
	}

	/**
	 * 读取传递的球员参数
	 */
	private void readIntentExtras() {
		// The member object, id and name come from the extras "teamMember", "MemberID" and
		// "MemberName"; any that are absent stay null.
		Bundle data = getIntent().getExtras();
		if(data != null) {
			try {
				member = (Member) data.getSerializable("teamMember");
				memberId = data.getString("MemberID");
				memberName = data.getString("MemberName");
				
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initTabMapping() {

		tabIds.put(0, R.id.rb_teamMember_matchInfo);
		tabIds.put(R.id.rb_teamMember_matchInfo, 0);
		tabIds.put(1, R.id.rb_teamMember_news);
		tabIds.put(R.id.rb_teamMember_news, 1);

	}
	
	private void initFragments() {
		// Both fragments get the member and its id; keys match the tab indices in tabIds.
		fragments.put(0, new MemberMatchListFragment(member, memberId));
		fragments.put(1, new NewsListFragment2(member, memberId, memberName));
	}
	
	public void bindViews() {
		backButton = (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		tabGroup = (RadioGroup) this.findViewById(R.id.rg_teamMember);
		matchInfoTab = (RadioButton) this.findViewById(R.id.rb_teamMember_matchInfo);
		newsTab = (RadioButton) this.findViewById(R.id.rb_teamMember_news);
		// The first tab starts white, matching the pager's first page.
		matchInfoTab.setTextColor(Color.WHITE);
		tabPager = (ViewPager) this.findViewById(R.id.vp_teamMember);
		
		titleView = (TextView) this.findViewById(R.id.tv_title_selnorel);
		titleView.setText("队员");
		
		headImage = (AsyncImageView) this.findViewById(R.id.img_teamMember_head);
		nameText = (TextView) this.findViewById(R.id.tv_teamMember_name);
		nickNameText = (TextView) this.findViewById(R.id.tv_NickName);
		nationalityText = (TextView) this.findViewById(R.id.tv_nationality);
		birthdayText = (TextView) this.findViewById(R.id.tv_Birthday);
		roleText = (TextView) this.findViewById(R.id.tv_MemberRoleName);
	}
	public void highlightTab(int tabId) {
		// Both tabs go gray first so only the one with the matching id turns white.
		matchInfoTab.setTextColor(Color.GRAY);
		newsTab.setTextColor(Color.GRAY);
		if(matchInfoTab.getId() == tabId) {
			matchInfoTab.setTextColor(Color.WHITE);
		} else if(newsTab.getId() == tabId) {
			newsTab.setTextColor(Color.WHITE);
		} 
	}

	public void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new TeamMemberTabListener(this));
		tabPager.setOnPageChangeListener(pageListener);
		backButton.setOnClickListener(new TeamMemberClickListener(this));
	}
	
	public void setupPager() {
		initTabMapping();
		initFragments();
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
				fragments);
		tabPager.setAdapter(pagerAdapter);
		
		Log.i("info","设置第一个页面");
		// currentTab is 0 at this point, so the pager opens on the match info page.
		tabPager.setCurrentItem(currentTab);
	}
	
	public void loadMemberInfo() {
		try {
			Map params = new DefaultParams();
			params.put("cmd", "get_member_info");
			// An empty memberId falls back to the member object's id. A null memberId is not
			// empty, so it is sent as the text "null". A null member with an empty id throws, and
			// that is only logged.
			params.put("MemberID", "" + ("".equals(memberId) ? member.getMemberId() : memberId));

			new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "get", this, 
					new TeamMemberInfoCallback(this), true);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_race_teammenber);
		imageLoader = new ImageCache();
		
		bindViews();
		// Extras must be read before the request and the fragments, which use member and memberId.
		readIntentExtras();
		
		loadMemberInfo();
		
		setupPager();
		initTabMapping();
		initFragments();
		bindListeners();
		
	}
	
}
