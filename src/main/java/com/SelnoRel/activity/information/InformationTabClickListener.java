/*
 * Turns a tab click into a smooth ViewPager scroll to the page at the tab's id minus one, so the
 * tab with id 1 opens page 0.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class InformationTabClickListener implements View.OnClickListener {

    final InformationActivity owner;

    InformationTabClickListener(InformationActivity owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pager.setCurrentItem(v.getId() - 1, true);
    }

}
