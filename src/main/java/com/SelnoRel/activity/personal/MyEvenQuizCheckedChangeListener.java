/*
 * When a radio button is checked, looks up pageIds with its id to get a page position. The
 * activity's viewPager moves there only while listening is true, so checks made during a page
 * change do not move the pager again.
 */
package com.SelnoRel.activity.personal;

import android.widget.RadioGroup;

public class MyEvenQuizCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
    public MyEvenQuizCheckedChangeListener(MyEvenQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int postion = activity.pageIds.get(checkedId);

        if(activity.listening){
            activity.viewPager.setCurrentItem(postion);
        }
    }

    final MyEvenQuizActivity activity;

}
