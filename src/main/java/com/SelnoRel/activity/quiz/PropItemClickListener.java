/*
 * Lets the user mark stage properties for the single-bet screen by tapping list rows. A tap
 * toggles the item's selected flag and its check icon together. Items the user owns none of are
 * refused with a toast pointing to the personal center.
 */
package com.SelnoRel.activity.quiz;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.SelnoRel.adapter.PropViewHolder;
import com.SelnoRel.model.PropItem;

class PropItemClickListener implements AdapterView.OnItemClickListener{
    final QuizBetActivity activity;
    PropItemClickListener(QuizBetActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Row 0 is ignored; other rows map to index position - 1, so row 1 is stageProperties
        // index 0. An empty list ignores every tap.
        if (position > 0 && activity.stageProperties.size() > 0) {

            if (((PropItem) activity.stageProperties.get(position - 1)).getOwnCount() <= 0) {
                Toast.makeText(activity.getApplicationContext(),
                        "道具个数不足，请到个人中心兑换", Toast.LENGTH_SHORT).show();
            } else {
                // The cast needs the adapter to have set a PropViewHolder as the row's tag.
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
