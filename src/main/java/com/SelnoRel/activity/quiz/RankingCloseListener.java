/*
 * Closes the ranking list screen. It first sets result code 1 with an Intent naming
 * NewsListFragment, so the caller receives code 1 when this screen closes.
 */
package com.SelnoRel.activity.quiz;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.information.NewsListFragment;

class RankingCloseListener implements View.OnClickListener {

    final RankinglistActivity activity;

    RankingCloseListener(RankinglistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 返回调用页面
        Intent intent = new Intent(activity, NewsListFragment.class);
        activity.setResult(1, intent);
        activity.finish();

    }
}
