/*
 * Keeps the tab menu in step with swipes: when a page is selected, its fragment reloads its data
 * and the menu view with id position plus one is passed to changeMenu.
 */
package com.SelnoRel.activity.information;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.SelnoRel.activity.BaseFragment;

class InformationPageChangeListener implements OnPageChangeListener {

    final InformationActivity owner;

    InformationPageChangeListener(InformationActivity owner) {

        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((BaseFragment) owner.pages.get(position)).refreshData();
        // Menu view ids are 1-based, so page 2 maps to the view with id 3;
        // InformationTabClickListener does the reverse.
        owner.changeMenu(owner.menuLayout.findViewById(position + 1));
    }

}
