/*
 * Switches quiz tabs from the radio group by mapping the checked radio id through tabIdMap to a
 * ViewPager page. A guest who picks the mine tab is sent back to the onloading tab and on to
 * LoginActivity.
 */
package com.SelnoRel.activity.quiz;

import android.content.Intent;
import android.widget.RadioGroup;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;

public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final QuizActivity activity;
    public TabCheckListener(QuizActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (MyApplication.userInfo == null && checkedId == R.id.rb_quiz_mine) {
            // If onloadingRadio is in the same group, checking it calls this listener again with
            // its own id. That second call takes the else branch.
            activity.mineRadio.setChecked(false);
            activity.onloadingRadio.setChecked(true);
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            int id = activity.tabIdMap.get(checkedId);
            // The page changes only while ignoreCheckChange is true.
            if(activity.ignoreCheckChange){
                activity.viewPager.setCurrentItem(id);
            }
        }
    }

}
