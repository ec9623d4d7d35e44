package com.SelnoRel.activity.personal;

/**
 * Keeps the tab group in step with swipes between pages.
 */
class QuizPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    QuizPageChangeListener(MyQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Unboxing throws if the position has no entry, so every page position needs a tab id in
        // tabIds.
        int tabId = (Integer) activity.tabIds.get(position);
        // initialized is turned off while checking the tab, so the checked listener does not move
        // the pager back.
        activity.initialized = false;
        activity.updateTabColor(tabId);
        activity.tabGroup.check(tabId);
        activity.initialized = true;
        // The indicator moves here both for swipes and for tab taps that go through
        // setCurrentItem.
        activity.moveIndicator(position);
    }

    final MyQuizActivity activity;
}
