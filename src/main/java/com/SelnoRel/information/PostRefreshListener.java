package com.SelnoRel.information;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads from page 1; pull up asks for the next page.
 */
class PostRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final DepthInfoFragment fragment;

	PostRefreshListener(DepthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadPosts("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadPosts("loadMore", false);
	}
}
