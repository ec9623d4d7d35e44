/*
 * Keeps the tab group in step with the pager. When a page is selected, it looks up that page's tab
 * id in pageIds, styles and checks that tab, and then calls onPageChanged.
 */
package com.SelnoRel.activity.personal;

public class MyEvenQuizPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener{
    public MyEvenQuizPageChangeListener(MyEvenQuizActivity activity) {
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
        int menuId = activity.pageIds.get(position);
        // listening is false around the check, so the checked-change listener does not call
        // setCurrentItem again.
        activity.listening = false;
        activity.setTabStyle(menuId);
        activity.tabGroup.check(menuId);
        activity.listening = true;
        activity.onPageChanged(position);
    }

    final MyEvenQuizActivity activity;
}
