package com.SelnoRel.activity.quiz;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/**
 * Pull-to-refresh callback for the multi-bet prop list.
 */
class BetsRefreshListener implements k<ListView> {

    final QuizBetsActivity activity;

    BetsRefreshListener(QuizBetsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        /* 刷新道具列表 */
        activity.loadStageProperties("refresh", false);
    }
    
}
