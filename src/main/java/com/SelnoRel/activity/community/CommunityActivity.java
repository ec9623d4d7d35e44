package com.SelnoRel.activity.community;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的圈子，公开圈子
 *
 */
public class CommunityActivity extends BaseActivity{
	
	private ListView listView;
	private BaseAdapter adapter;
	TextView messageBadge;//消息数提示
	PullToRefreshListView refreshListView;
	List dataList = new ArrayList();
	TextView emptyView;
	
	private RelativeLayout messageButton;
	private ImageView addButton;
	
	private ImageView backButton;
	/**
	 * 0 is the public list opened as a root page; any other value is the user's own list with a
	 * back button.
	 */
	private int position = 0;
	
	private long lastBackPressTime = 0l;
	/**
	 * Shows the loading popup once the window is attached, because the popup needs a window token
	 * to anchor to.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		showPopupWindow(listView);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_community);
		
		messageButton = (RelativeLayout) findViewById(R.id.xiaoxi_anjian);
		messageBadge = (TextView) findViewById(R.id.xiaoxi_tishucount);
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview_community);
		// Inner list of the pull-to-refresh wrapper; click listeners and the adapter go on this
		// list.
		listView = (ListView) refreshListView.getRefreshableView();
		emptyView = (TextView) findViewById(R.id.tv_listview_community);
		addButton = (ImageView) findViewById(R.id.match_tianjia);
		backButton = (ImageView) findViewById(R.id.tv_title_selnorel_back);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			position = bundle.getInt("position", 0);
		}
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		
		backButton.setOnClickListener(new CloseClickListener(this));
		
		addButton.setOnClickListener(new PublishClickListener(this));
		
		messageButton.setOnClickListener(new MessageClickListener(this));
		
		listView.setOnItemClickListener(new CommunityItemClickListener(this));
		// Refreshing is enabled from both the top and the bottom.
		refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new CommunityRefreshListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the add in BaseActivity.onCreate so the global list does not hold this
		// activity.
		MyApplication.activityStack.remove(this);
		super.onDestroy();
	}
	/**
	 * 监听回退键，防止用户误操作退出程序
	 */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN
        		&& event.getRepeatCount() == 0
        		&& position==0){
        	// Two presses within 1000 ms exit; e.g. presses at t=0 and t=800 finish every
        	// activity, at t=0 and t=1200 only toast again.
        	if(System.currentTimeMillis()-lastBackPressTime>1000){
        		Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        		lastBackPressTime = System.currentTimeMillis();
        	}else{
        		MyApplication.finishAllActivities();
        	}
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	protected void onStart() {
		super.onStart();
		// Data is reloaded on every start, including returns from other pages, so the list
		// reflects changes made there.
		dataList.clear();
		loadCommunityList("",true);
		// The title and back button are set only for logged-in users; logged out, the layout
		// defaults stay.
		if(MyApplication.userInfo == null){
			addButton.setVisibility(View.GONE);//未登录隐藏创建圈子按钮
		}else{
			// User type 0 may not create circles.
			if(MyApplication.userInfo.getUserType() == 0){
				addButton.setVisibility(View.GONE);
			}else{
				addButton.setVisibility(View.VISIBLE);//显示创建圈子按钮
			}
			if(position == 0){
				titleView.setText(getString(R.string.community));
			}else{
				titleView.setText("我的圈子");
				addButton.setVisibility(View.GONE);//隐藏创建圈子按钮
				backButton.setVisibility(View.VISIBLE);//显示后退按钮
			}
			// Only reached when userInfo is non-null, which loadMessageCount needs.
			loadMessageCount("",false);
		}
		
	}
	/**
	 * 拉取社区列表
	 */
	public void loadCommunityList(final String lastTime, boolean clear) {
		Map keyValueData = new DefaultParams();
		keyValueData.put("cmd", "get_quanzi_list");
		// Logged-out users send an empty id.
		keyValueData.put("UsersID", MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId()+"");// 客户id
		keyValueData.put("Type", position+"");
		// A new requester per call rather than the shared httpRequester.
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, keyValueData, "get", this,
				new CommunityListCallback(this,lastTime), clear);
	}
	/**
	 * 初始化列表适配器
	 */
	public void refreshAdapter() {
		if(adapter == null){
			adapter = new CommunityAdapter(this);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 获取消息数
	 */
	public void loadMessageCount(final String lastTime, boolean clear) {
		Map keyValueData = new DefaultParams();
		keyValueData.put("cmd", "get_message_number");
		// Dereferences userInfo without a check; call only when logged in.
		keyValueData.put("UsersID", MyApplication.userInfo.getUserId()+"");// 用户id
		httpRequester.requestWithActivity(AppConfig.serviceUrl, keyValueData, "get", this,
				new MessageCountCallback(this,lastTime), clear);
	}
}
