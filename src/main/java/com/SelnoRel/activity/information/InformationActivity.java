/*
 * Builds a horizontally scrolling row of news category tabs with a sliding underline, plus a
 * ViewPager of matching fragments. onCreate measures the screen, finds the views, picks a default
 * page from MyApplication.unreadCount and requests the category list from the server. buildMenu
 * and initPages both iterate menuItems, so it must already hold NewsType entries when either runs.
 * Tab i and page i share index i: changeMenu recolours the tab, scrolls the strip and moves the
 * underline, while pages is the adapter's backing map keyed by that index. A second back press
 * within one second closes every activity.
 */
package com.SelnoRel.activity.information;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentStateTabAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.information.DepthInfoFragment;
import com.SelnoRel.information.HeadlinesFragment;
import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.NewsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BaseFragmentActivity {
	
	private HorizontalScrollView menuScroll;
	RelativeLayout menuLayout;
	ViewPager pager;		// 页签内容
	TextView indicatorView;
	private TextView selectedView;		// 选中的页签

	private DisplayMetrics metrics;
	
	private FragmentStateTabAdapter adapter;
	private int textSize = 15;		// 页签文字大小
	private int horizontalPadding = 35;
	private int verticalPadding = 20;
	private int indicatorHeight = 6;
	
	private HashMap pageCache = new HashMap();
	/**
	 * Backing map for the adapter: Integer tab index to fragment. Entries are added in place, so
	 * the adapter sees later additions after notifyDataSetChanged.
	 */
	HashMap pages = new HashMap();
	
	/**
	 * NewsType entries in tab order; position i gives tab i and page i.
	 */
	List menuItems = new ArrayList();
	/**
	 * Index of both the tab and the page that is refreshed on start and on every resume.
	 */
	private int defaultPage = 0;
	
	/**
	 * Milliseconds of the last back press. Starting at 0 means the first press always shows the
	 * hint.
	 */
	private long lastBackPressTime = 0;
	
	public void initViews(){
		this.titleView = (TextView)findViewById(R.id.tv_title_selnorel);
		this.pager = (ViewPager)findViewById(R.id.vp_infomation);
		this.menuLayout = (RelativeLayout)findViewById(R.id.rl_menu_infomation);
		this.menuScroll = (HorizontalScrollView)findViewById(R.id.hsv_menu_information);
	}
	
	/**
	 * 动态构建页签栏目
	 */
	public void buildMenu(){
		// Clearing first means a rebuild does not duplicate tabs, and child index i is again tab
		// i, which the RIGHT_OF lookup below depends on.
		menuLayout.removeAllViews();
		Resources resources = getResources();
		// Dimension resources replace the field defaults. getDimension returns pixels, and the
		// cast truncates them.
		this.verticalPadding = (int)resources.getDimension(R.dimen.information_title_title);
		this.indicatorHeight = (int)resources.getDimension(R.dimen.information_title_title_back_line_height);
		
		// 构建并添加页签
		int menuWidth = 0;		// 总页签栏宽度
		// Tabs must be added before the grey line and the indicator, because getChildAt(i - 1)
		// assumes the previous child is the previous tab.
		for(int i = 0; i < menuItems.size(); i++){
			TextView menu = new TextView(this);
			menu.setText(((NewsType)menuItems.get(i)).getName());
			menu.setTextSize(this.textSize);		// 设置文字大小
			// Ids start at 1, so each tab has a distinct positive id for RIGHT_OF and BELOW to
			// reference.
			menu.setId(i + 1);
			menu.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
			RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Width of the text only, without padding.
			int itemWidth = (int)menu.getPaint().measureText(menu.getText().toString());
			if(i != 0){		// 首个页签靠左，其他页签紧跟在前一个页签后面
				menuParams.addRule(RelativeLayout.RIGHT_OF, this.menuLayout.getChildAt(i - 1).getId());
			}else{
				this.selectedView = menu;
				selectedView.setTextColor(Color.rgb(0, 167, 134));
				// -1 is RelativeLayout.TRUE for this boolean rule.
				menuParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);	// 首个页签
			}
			// 70 is both horizontal paddings (35 + 35). For example, text 60 px wide gives a 130
			// px tab, and menuWidth ends as the sum of all tab widths.
			itemWidth += 70;		// 累加页签宽度
			menuWidth += itemWidth;
			menu.setTextColor(Color.BLACK);
			menu.setOnClickListener(new InformationTabClickListener(this));
			menu.setLayoutParams(menuParams);
			this.menuLayout.addView(menu);
		}
		
		// 构建页签的指示线条
		int width = (int)selectedView.getPaint().measureText(selectedView.getText().toString());		// 页签文字的宽度
		this.indicatorView = new TextView(this);
		indicatorView.setBackgroundResource(R.drawable.bg_title_repeat);
		indicatorView.setPadding(this.verticalPadding, 0, this.verticalPadding, 0);
		// The underline spans the first tab's text plus both paddings, which is the same width as
		// that tab.
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(width + 2 * this.horizontalPadding, this.indicatorHeight);
		indicatorParams.addRule(RelativeLayout.BELOW, selectedView.getId());		// 指示线条位于页签下方
		this.indicatorView.setLayoutParams(indicatorParams);
		
		// 构建页签栏背景
		TextView menuBack = new TextView(this);
		menuBack.setBackgroundColor(Color.rgb(215, 215, 215));		// 背景颜色灰色
		// The grey line is added before the indicator. Both sit below the first tab, and the later
		// child draws on top.
		this.menuLayout.addView(menuBack);
		
		this.menuLayout.addView(indicatorView);
		// The grey line has the indicator's height but stretches across the whole strip width.
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(menuWidth, this.indicatorHeight);
		backParams.addRule(RelativeLayout.BELOW, selectedView.getId());		// 背景线条位于页签下方
		menuBack.setLayoutParams(backParams);
	}
	
	/**
	 * 加载页面
	 */
	public void initPages(){
		// Pages are keyed by i so that page index matches tab index. A name match for 头条 wins over
		// the type, and a type other than 0 or 1 leaves no entry at that index.
		for(int i = 0; i < this.menuItems.size(); i++){
			NewsType type = (NewsType)this.menuItems.get(i);
			if(type.getName().equals("头条")){
				this.pages.put(i, new HeadlinesFragment(type, this));
			}else{
				if(type.getType() == 0){
					this.pages.put(i, new NewsListFragment(type));
				}else if(type.getType() == 1){
					this.pages.put(i, new DepthInfoFragment(type));
				}
			}
		}
		// The adapter and page listener are set up only once; later calls reuse the same map and
		// only notify the adapter.
		if(this.adapter == null){
			this.adapter = new FragmentStateTabAdapter(getSupportFragmentManager(), this.pages);
			this.pager.setAdapter(this.adapter);
			this.pager.setOnPageChangeListener(new InformationPageChangeListener(this));
			// pages must hold an entry at defaultPage, because the next line casts and calls it
			// directly.
			this.pager.setCurrentItem(defaultPage);
			this.pager.getParent().requestDisallowInterceptTouchEvent(false);
			((BaseFragment)this.pages.get(this.defaultPage)).refreshData();
		}else{
			this.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 简单的动画效果，移动下方的指示线条
	 */
	public void changeMenu(View view){
		// 取消之前选中的页签的颜色
		if(this.selectedView != null){
			this.selectedView.setTextColor(Color.BLACK);
		}
		
		TextView menu = (TextView)view;
		// The old tab's colour is reset before the new one is highlighted, so only one tab is ever
		// coloured.
		menu.setTextColor(Color.rgb(0, 167, 134));
		
		int width = (int)menu.getPaint().measureText(menu.getText().toString());
		//将选中的页签移动到居中位置
		this.menuScroll.smoothScrollTo(menu.getLeft() - this.metrics.widthPixels / 2 + (width + 70) / 2, 0);
		RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams)this.indicatorView.getLayoutParams();
		// The new width is only handed to IndicatorAnimationListener, not applied here. The +70
		// matches the buildMenu width only while horizontalPadding is 35.
		indicatorParams.width = width + 70;
		// Absolute pixel positions, from the old tab's left edge to the new one's, with y held at
		// 1. fillAfter keeps the line drawn at the end position.
		TranslateAnimation animation = new TranslateAnimation(selectedView.getLeft(), menu.getLeft(), 1, 1);
		animation.setDuration(300);
		animation.setFillAfter(true);
		animation.setAnimationListener(new IndicatorAnimationListener(this, indicatorParams));	// 设置动画监听器
		indicatorView.startAnimation(animation);
		// Reassigned only after the animation has read the old tab's left edge.
		selectedView = menu;
	}
	
	/**
	 * 获取新闻栏目类型
	 */
	public void loadNewsTypes(){
		Map params = new DefaultParams();
		params.put("cmd", "get_newstype_list");
		// A GET with only cmd added to DefaultParams; the reply goes to InformationTypeCallback.
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "get", this, new InformationTypeCallback(this), true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_information);
		
		/* 声明一个DisplayMetrics对象  */
        metrics = new DisplayMetrics();
        /* 取得窗口属性 */
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// metrics are read before anything else, because changeMenu needs widthPixels for
		// centring.
		initViews();

		// unreadCount 1 opens page 1, 2 opens page 4, and anything else keeps page 0. onPause
		// resets it to 0.
		if(MyApplication.unreadCount == 1){
			defaultPage = 1;
		}else if(MyApplication.unreadCount == 2){
			defaultPage = 4;
		}
		
		loadNewsTypes();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held key.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && 
        		(event.getRepeatCount() == 0)) {
            // Example: a press at 5000 ms shows the hint and records the time. A press at 5600 ms
            // (600 ms later) closes all activities, while one at 6200 ms shows the hint again and
            // restarts the window.
            if(System.currentTimeMillis() - this.lastBackPressTime > 1000){
            	Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            	this.lastBackPressTime = System.currentTimeMillis();
            }else{
            	MyApplication.finishAllActivities();
            }
            // Consuming back here stops the default handling from finishing only this activity.
            return true;
        }else{
        	return super.onKeyDown(keyCode, event);
        }
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.unreadCount = 0;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// Refreshes the default page, not the one currently shown. It is skipped until initPages
		// has filled the map.
		if(!this.pages.isEmpty()){
			((BaseFragment)this.pages.get(this.defaultPage)).refreshData();
		}
		if(this.selectedView != null){
			// A zero-length animation from x=1 to the selected tab's left edge, with fillAfter,
			// places the underline without visible motion.
			TranslateAnimation animation = new TranslateAnimation(1, selectedView.getLeft(), 1, 1);
			animation.setDuration(0);
			animation.setFillAfter(true);
			indicatorView.startAnimation(animation);
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
	}
	
	/**
	 * Handler() binds to the constructing thread's Looper, which for an activity is the main
	 * thread, so Runnables such as delayedTask would run on the UI thread.
	 */
	Handler handler = new Handler();
	Runnable delayedTask = new MenuSwitchTask(this);
}
