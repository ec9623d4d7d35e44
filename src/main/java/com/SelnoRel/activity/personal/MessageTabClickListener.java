/*
 * Handles the back button and the two tabs of MessageActivity. Back returns result code 1 and
 * finishes. Each tab colours its own label and count green and greys the other tab. It then sets
 * replyFlag, clears dataList and reloads with an empty tag.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.information.NewsListFragment;

class MessageTabClickListener implements View.OnClickListener {

    MessageTabClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //后退
        if (view.getId() == activity.backButton.getId()) {
            Intent intent = new Intent(activity, NewsListFragment.class);
            activity.setResult(1, intent);
            activity.finish();
        } else {
            if (view.getId() == activity.myCommentTab.getId()) {
                activity.myCommentText.setTextColor(0xFF00A785);
                activity.myCommentCountText.setBackgroundColor(0xFF00A785);
                activity.myPostText.setTextColor(0xFF747474);
                activity.myPostCountText.setBackgroundColor(0xFFD7D7D8);
                // replyFlag later decides which screen a tapped entry opens: 1 is the comment tab
                // and 0 the post tab. dataList is cleared before loading, so rows from the other
                // tab are not kept.
                activity.replyFlag = 1;
                activity.dataList.clear();
                activity.loadMessages("", true);
            } else if (view.getId() == activity.myPostTab.getId()) {
                activity.myPostText.setTextColor(0xFF00A785);
                activity.myPostCountText.setBackgroundColor(0xFF00A785);
                activity.myCommentText.setTextColor(0xFF747474);
                activity.myCommentCountText.setBackgroundColor(0xFFD7D7D8);
                activity.replyFlag = 0;
                activity.dataList.clear();
                activity.loadMessages("", true);
            }
        }
    }

    final MessageActivity activity;
}
