package com.SelnoRel.activity.community;

import android.widget.ListView;

import com.SelnoRel.activity.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks for the community list.
 */
class CommunityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final CommunityActivity activity;
	
	CommunityRefreshListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads the list. The message count is fetched only when a user is logged in.
		activity.loadCommunityList("refresh", true);
		if(MyApplication.userInfo !=null){
			activity.loadMessageCount("", false);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Appends the next page.
		activity.loadCommunityList("loadMore", true);
	}

}
