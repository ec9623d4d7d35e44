/*
 * Pull-to-refresh on the multi-bet prop list reloads the stage properties with "refresh". That is
 * the action string BetsPropListCallback checks before clearing the list.
 */
package com.SelnoRel.activity.quiz;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BetsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final QuizBetsActivity activity;

    BetsRefreshListener(QuizBetsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        /* 刷新道具列表 */
        activity.loadStageProperties("refresh", false);
    }
    
}
