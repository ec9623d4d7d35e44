/*
 * Pull-to-refresh on the single-bet prop list calls loadStageProperties with "refresh". That is
 * the action PropListCallback checks before clearing stageProperties.
 */
package com.SelnoRel.activity.quiz;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final QuizBetActivity activity;

    RefreshListener(QuizBetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        /* 刷新道具列表 */
        activity.loadStageProperties("refresh", false);
    }

}
