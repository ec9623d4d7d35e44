package com.SelnoRel.information;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down (a) reloads from page 1; pull up (b) asks for the next page.
 */
class PostRefreshListener implements com.handmark.pulltorefresh.library.l {
	final DepthInfoFragment fragment;

	PostRefreshListener(DepthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		fragment.loadPosts("refresh", false);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		fragment.loadPosts("loadMore", false);
	}
}
