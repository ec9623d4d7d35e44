/*
 * Finishes the quiz screen when the clicked view carries the same id as that screen's back button;
 * other clicks do nothing.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class QuizBackClickListener implements View.OnClickListener {
    QuizBackClickListener(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //后退
        if (view.getId() == activity.backButton.getId()) {
            activity.finish();
        }
    }

    final MyQuizActivity activity;
}
