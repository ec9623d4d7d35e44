/*
 * Keeps the quiz centre's tabs in step with the pager. When a page is selected, it refreshes that
 * page's fragment, looks up the radio ID for the page index, highlights and checks that radio, and
 * slides the indicator. A logged-out user who reaches tab 1 is sent back to tab 0 and to the login
 * screen instead.
 */
package com.SelnoRel.activity.quiz;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;

/**
 * @Description: 当选择的选项改变时的监听器
 */
public class TabPageChangeListener implements OnPageChangeListener {

    final QuizActivity activity;

    public TabPageChangeListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int state) {
        // The argument is the selected page index. Tab 1 needs a logged-in user.
        if (MyApplication.userInfo == null && state == 1) {
            activity.viewPager.setCurrentItem(0);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Returns early, so no highlight or indicator move happens for the blocked tab.
            return;
        }
        // 显示当前fragment
        Fragment fragment = activity.tabFragments.get(state);
        ((BaseFragment) fragment).refreshData();

        // 高亮显当前的单选按钮
        int radioId = activity.tabIdMap.get(state);
        // ignoreCheckChange is false only while the radio is checked from here, and it is set back
        // to true right after.
        activity.ignoreCheckChange = false;
        activity.highlightRadio(radioId);
        activity.quizGroup.check(radioId);
        activity.ignoreCheckChange = true;

        // 动画移动指示线
        activity.animateTabIndicator(state);
        ((BaseFragment) activity.tabFragments.get(state)).refreshData();
    }
}
