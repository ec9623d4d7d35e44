/*
 * Shows a paged, pull-to-refresh list of news for one member. The first load starts from
 * onActivityCreated; later loads come from NewsRefreshListener pulls. loadNews sends the request
 * with a NewsLoadCallback2, and the callback fills newsList, resets or keeps pageIndex, and calls
 * refreshList to create or notify the NewsListAdapter. newsList, pageIndex, listView and
 * selectedNews are package-visible because the adapter, click listener and callback read and write
 * them directly.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.Member;
import com.SelnoRel.model.News;
import com.SelnoRel.model.NewsSummary;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsListFragment2 extends BaseFragment
{		
	private View							rootView;		
	/**
	 * The last page requested. loadNews increments it for "loadMore", and the callback sets it
	 * back to 1 when it replaces the list.
	 */
	int						pageIndex		= 1;	
	PullToRefreshListView	listView;
	private ProgressBar						loadingBar;	
	/**
	 * The single backing list shared by the adapter, the click listener and the load callback.
	 */
	List<NewsSummary>			newsList		= new ArrayList();			
	/**
	 * Set by NewsItemClickListener2 on tap and updated in onActivityResult once the detail screen
	 * returns.
	 */
	NewsSummary	selectedNews;
	private NewsListAdapter 				adapter;
	private Member 	member;
	private String							memberId;
	private String							memberName;
		
	public NewsListFragment2()
	{		
	}
	
	/**
	 * An empty memberId or memberName makes loadNews fall back to the member object's own id or
	 * name.
	 */
	public NewsListFragment2(Member member,String memberId,String memberName){
		this.member=member;
		this.memberId=memberId;
		this.memberName=memberName;
	}
	
	/**
	 * Copies the summary fields the detail screen needs into a serializable News. The content,
	 * label and collect state are not copied.
	 */
	News convertToNewsItem(NewsSummary newsSummary)
	{
		News news = new News();
		news.setNewsId(newsSummary.getId());
		news.setTitle(newsSummary.getTitle());
		news.setImagePath(newsSummary.getImagePath());
		news.setSource(newsSummary.getSource());
		news.setPublishTime(newsSummary.getPublishTime());
		news.setCommentCount(newsSummary.getCommentCount());
		news.setPraiseCount(newsSummary.getPraiseCount());
		news.setShareUrl(newsSummary.getShareUrl());
		news.setAuthor(newsSummary.getAuthor());
		news.setType(newsSummary.getType());
		return news;
	}
	
	/**
	 * Needs getView() to be non-null, so it runs from onActivityCreated, after onCreateView.
	 * Mode.BOTH enables both pull-down (refresh) and pull-up (load more) in the
	 * NewsRefreshListener.
	 */
	private void initListView()
	{			
		listView = 	(PullToRefreshListView)getView().findViewById(R.id.listview_race);	
		listView.setVisibility(View.GONE);
		loadingBar = (ProgressBar)getView().findViewById(R.id.race_loading);	
		listView.setOnItemClickListener(new NewsItemClickListener2(this));		
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		TextView emptyView = new TextView(getActivity());
		emptyView.setText("无新闻记录");
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(new NewsRefreshListener(this));		
		// An empty action requests page 1, and the callback replaces the list only when the
		// response type is HttpRequester.TYPE_NETWORK.
		loadNews("",true);
	}
	
	public void loadNews(String action, boolean loading)
	{		
		try {
			Map paramsMap = new DefaultParams();            	
        	paramsMap.put("cmd", "get_news_member_list");
        	// Each id falls back to member only when the stored string equals "".
        	paramsMap.put("MemberID", "".equals(memberId)?member.getMemberId()+"":memberId);
        	paramsMap.put("MemberName", "".equals(memberName)?member.getName():memberName);
        	// "loadMore" pre-increments, so pageIndex 1 requests page "2" and leaves the field at
        	// 2. Every other action requests "1" without touching the field; NewsLoadCallback2
        	// does the reset.
        	paramsMap.put("PageIndex", "loadMore".equals(action)?(++pageIndex)+"":"1");
        	paramsMap.put("PageSize", "10");
        	// Anonymous users send an empty UsersID.
        	paramsMap.put("UsersID", 
        			MyApplication.userInfo==null?"":MyApplication.userInfo.getUserId()+"");     
        	HttpRequester httpRequester = new HttpRequester();       	      	
    		// The callback gets the action so that it can decide whether to clear or append.
    		httpRequester.requestWithActivity(AppConfig.serviceUrl,paramsMap,"get",this.getActivity(), new NewsLoadCallback2(this,action), loading);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// The list is made visible and the spinner hidden once the request call returns or
			// throws, whatever the response turns out to be.
			showContent();
		}
	}
	
	public void refreshList()
	{		
		// The adapter is created on the first call and only notified afterwards, which keeps the
		// list's position across reloads.
		if(adapter == null)
		{
			adapter = new NewsListAdapter(this, this.getActivity());
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}					

	public void showContent()
	{
		listView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);	
	}		
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onDestroy nulls listView, so the list is set up again and reloaded only on the first
		// creation or after a destroy.
		if(listView==null){
			initListView();
		}
		refreshList();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result that carries extras is applied.
		if(data!=null && data.getExtras()!=null){
			Bundle bundle = data.getExtras();
			News news = (News)bundle.getSerializable("news");
			// Writes the returned counts and collect state into the summary that was tapped. The
			// list item is updated in place and then redrawn.
			selectedNews.setCommentCount(news.getCommentCount());
			selectedNews.setPraiseCount(news.getPraiseCount());
			selectedNews.setCollectState(news.getCollectState());
			refreshList();
		}
		
	}
						
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		
		// The inflated root is kept across view recreations. On reuse it is detached from its old
		// parent first, because a view can have only one parent.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.fragment_race_pulltorefreshlist, container, false);
		}else{			
			if (rootView.getParent() != null) {
				((ViewGroup)rootView.getParent()).removeAllViews();
	        }
		}		

		return rootView;
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		
		// Clearing the reference makes the next onActivityCreated run initListView again.
		listView = null;		
	}
}
