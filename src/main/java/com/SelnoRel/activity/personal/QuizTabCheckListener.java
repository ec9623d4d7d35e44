package com.SelnoRel.activity.personal;

import android.widget.RadioGroup;

/**
 * Moves the pager when a tab is chosen, unless the change came from a page swipe.
 */
class QuizTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    QuizTabCheckListener(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tabIds maps a tab id to its page position here, and a position to a tab id in the page
        // listener.
        int position = (Integer) activity.tabIds.get(checkedId);
        // While the page listener holds initialized false, checking a tab leaves the pager alone,
        // which avoids a loop between the two listeners.
        if (activity.initialized) {
            activity.viewPager.setCurrentItem(position);
        }
    }

    final MyQuizActivity activity;
}
