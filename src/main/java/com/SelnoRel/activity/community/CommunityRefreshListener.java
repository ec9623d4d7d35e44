package com.SelnoRel.activity.community;

import com.SelnoRel.activity.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

/**
 * Pull-to-refresh callbacks for the community list.
 */
class CommunityRefreshListener implements l {

	final CommunityActivity activity;
	
	CommunityRefreshListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Reloads the list. The message count is fetched only when a user is logged in.
		activity.loadCommunityList("refresh", true);
		if(MyApplication.userInfo !=null){
			activity.loadMessageCount("", false);
		}
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		// Appends the next page.
		activity.loadCommunityList("loadMore", true);
	}

}
