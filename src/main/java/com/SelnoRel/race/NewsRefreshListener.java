/*
 * Turns the list's two pull gestures into NewsListFragment2.loadNews calls: pull-down reloads page
 * 1 and pull-up fetches the next page. Neither call shows the blocking loader.
 */
package com.SelnoRel.race;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener2{
	final NewsListFragment2 newsFragment;
	
	NewsRefreshListener(NewsListFragment2 fragment){
		this.newsFragment=fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		this.newsFragment.loadNews("refresh", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
		this.newsFragment.loadNews("loadMore", false);
	}

}
