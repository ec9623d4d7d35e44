/*
 * Turns countdown messages from BetsCountdownTask into UI changes on the multi-bet screen. What 0
 * shows a timeout popup, what 1 shows the remaining seconds, and what 2 shows a settled popup.
 * Codes 0 and 2 also disable the bet button and field. The no-argument Handler constructor binds
 * to the creating thread's Looper, so these updates run there rather than on the Timer thread.
 */
package com.SelnoRel.activity.quiz;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.SelnoRel.view.MessagePopup;

class BetsCountdownHandler extends Handler{
    final QuizBetsActivity activity;
    BetsCountdownHandler(QuizBetsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){
            // The popup is kept in popupWindow3, replacing any earlier one. It is centred on the
            // view two levels above startTimeText.
            activity.popupWindow3 = new MessagePopup(activity, "操作超时，请返回");

            activity.popupWindow3.showAtLocation(
                    ((View) activity.startTimeText.getParent().getParent()),
                    Gravity.CENTER, 0, 0);
            // 按钮不能下注
            activity.bettingButton.setEnabled(false);
            activity.bettingEdit.setEnabled(false);
        }else if(msg.what == 1){
            // This only displays timeLimit; BetsCountdownTask has already decremented it before
            // sending this message.
            activity.timeLimitText.setText(activity.timeLimit+"");
        }else if(msg.what == 2){
            activity.popupWindow3 = new MessagePopup(activity, "竞猜已结算，无法下注");

            activity.popupWindow3.showAtLocation(
                    ((View) activity.startTimeText.getParent().getParent()),
                    Gravity.CENTER, 0, 0);
            // 按钮不能下注
            activity.bettingButton.setEnabled(false);
            activity.bettingEdit.setEnabled(false);
        }
        super.handleMessage(msg);
    }
}
