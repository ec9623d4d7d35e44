package com.SelnoRel.util;

/**
 * Footer counterpart of OnRefreshListener, fired by PullToRefreshView.
 */
public interface OnLoadMoreListener {
	/**
	 * Called when the footer of the pull-to-refresh view requests more data.
	 * @param view
	 */
	public void onFooterRefresh(PullToRefreshView view);
}
