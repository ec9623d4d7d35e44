/*
 * Timer tick for the single-bet screen. Each run decrements activity.timeLimit and posts code 1.
 * It posts code 0 once the limit reaches zero, or code 2 when the guess is settled.
 */
package com.SelnoRel.activity.quiz;

import java.util.TimerTask;

class CountdownTask extends TimerTask{
    final QuizBetActivity activity;
    CountdownTask(QuizBetActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void run() {
        // Settlement is read from getState() and checked only when timeLimit is exactly 59.
        if (activity.timeLimit == 59 && activity.guess.getState() == 1) {
            activity.handler.sendEmptyMessage(2);
            activity.timer.cancel();
        }
        // Example: timeLimit 1 posts code 1 and drops to 0. The next tick posts 0 and cancels the
        // timer.
        if (activity.timeLimit <= 0) {
            activity.handler.sendEmptyMessage(0);
            activity.timer.cancel();
        } else {
            activity.timeLimit -= 1;
            activity.handler.sendEmptyMessage(1);
        }
        
    }
}
