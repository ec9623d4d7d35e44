package com.SelnoRel.util;

/**
 * Header counterpart of OnLoadMoreListener, fired by PullToRefreshView.
 */
public interface OnRefreshListener {
	/**
	 * Called when the header of the pull-to-refresh view requests a refresh.
	 * @param view
	 */
	public void onHeaderRefresh(PullToRefreshView view);
}
