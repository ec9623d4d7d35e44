/*
 * Opens the ranking list screen when the clicked view is tapped, by starting an explicit intent
 * from the held quiz activity.
 */
package com.SelnoRel.activity.quiz;

import android.content.Intent;
import android.view.View;

/**
 * @ClassName: RankingClickListener
 * @Description: 点击排行榜时的监听器
 */
class RankingClickListener implements View.OnClickListener {
    final QuizActivity activity;

    RankingClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, RankinglistActivity.class);
        activity.startActivity(intent);
    }
}
