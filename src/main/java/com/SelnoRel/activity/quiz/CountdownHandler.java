/*
 * Applies the single-bet countdown on screen. Message 0 means time ran out, 1 means a second
 * passed, and 2 means the guess is settled. Codes 0 and 2 open a centred MessagePopup and disable
 * betting, while code 1 refreshes the seconds label. The no-argument Handler constructor ties it
 * to the creating thread's Looper, so CountdownTask can post to it from the Timer thread.
 */
package com.SelnoRel.activity.quiz;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.SelnoRel.view.MessagePopup;

class CountdownHandler extends Handler{
    final QuizBetActivity activity;
    CountdownHandler(QuizBetActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){
            // The popup is stored in popupWindow2, overwriting any previous one. Its anchor is the
            // grandparent view of startTimeText.
            activity.popupWindow2 = new MessagePopup(activity, "操作超时，请返回");

            activity.popupWindow2.showAtLocation(
                    ((View) activity.startTimeText.getParent().getParent()),
                    Gravity.CENTER, 0, 0);
            // 按钮不能下注
            activity.bettingButton.setEnabled(false);
            // The field is disabled along with the button, so the amount can no longer be edited
            // either.
            activity.bettingEdit.setEnabled(false);
        }else if(msg.what == 1){
            activity.timeLimitText.setText(activity.timeLimit+"");
        }else if(msg.what == 2){
            activity.popupWindow2 = new MessagePopup(activity, "竞猜已结算，无法下注");

            activity.popupWindow2.showAtLocation(
                    ((View) activity.startTimeText.getParent().getParent()),
                    Gravity.CENTER, 0, 0);
            // 按钮不能下注
            activity.bettingButton.setEnabled(false);
            activity.bettingEdit.setEnabled(false);
        }
        super.handleMessage(msg);
    }

}
