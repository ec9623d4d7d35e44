/*
 * Toggles selection of a stage property in the multi-bet screen's list. A tap flips both the
 * PropItem's selected flag and the row's check icon. A prop with an owned count of zero or less
 * cannot be selected, and a toast points to the personal center instead.
 */
package com.SelnoRel.activity.quiz;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.SelnoRel.adapter.PropViewHolder;
import com.SelnoRel.model.PropItem;

class BetsPropItemClickListener implements AdapterView.OnItemClickListener{
    final QuizBetsActivity activity;
    BetsPropItemClickListener(QuizBetsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Position 0 is skipped, and each other row maps to stageProperties at position - 1, so
        // tapping row 3 toggles index 2. An empty list ignores every tap.
        if (position > 0 && activity.stageProperties.size() > 0) {

            if (((PropItem) activity.stageProperties.get(position - 1)).getOwnCount() <= 0) {
                Toast.makeText(activity.getApplicationContext(),
                        "道具个数不足，请到个人中心兑换", Toast.LENGTH_SHORT).show();
            } else {
                // The cast needs the row's tag to be a PropViewHolder.
                PropViewHolder holder = (PropViewHolder) view
                        .getTag();
                PropItem propItem = (PropItem) activity.stageProperties
                        .get(position - 1);

                if (propItem.isSelected()) {
                    holder.checkIcon.setVisibility(View.GONE);
                    propItem.setSelected(false);
                } else {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    propItem.setSelected(true);
                }
            }
        }
    }
}
