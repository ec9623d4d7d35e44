/*
 * Runnable behind pull-to-refresh that reloads comments in refresh mode, resets the static
 * PostDetailActivity.flag to 0 and ends the refresh animation.
 */
package com.SelnoRel.activity.information;

class RefreshTask implements Runnable{
	final PostDetailActivity activity;

	RefreshTask(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadComments("refresh",false);
		PostDetailActivity.flag = 0;
		activity.pullRefreshView.finishRefresh();
	}
}
