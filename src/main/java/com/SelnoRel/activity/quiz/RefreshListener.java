package com.SelnoRel.activity.quiz;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

/**
 * Pull-to-refresh callback for the prop list.
 */
class RefreshListener implements k<ListView> {

    final QuizBetActivity activity;

    RefreshListener(QuizBetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        /* 刷新道具列表 */
        activity.loadStageProperties("refresh", false);
    }

}
