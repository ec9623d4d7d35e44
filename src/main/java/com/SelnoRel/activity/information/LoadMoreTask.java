/*
 * Runnable that loads the next page of comments, then tells the pull-refresh view that loading
 * more has finished.
 */
package com.SelnoRel.activity.information;

class LoadMoreTask implements Runnable{
	final PostDetailActivity activity;

	LoadMoreTask(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadComments("loadMore",false);
		activity.pullRefreshView.finishLoadMore();
	}
}
