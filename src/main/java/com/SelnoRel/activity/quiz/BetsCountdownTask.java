/*
 * Runs once per Timer tick. Each run decrements activity.timeLimit and posts what-codes to
 * activity.handler, which does the UI work.
 */
package com.SelnoRel.activity.quiz;

import java.util.TimerTask;

/**
 * Countdown for the multi-bet screen; here settlement is read from getStatus instead of
 * getState.
 */
class BetsCountdownTask extends TimerTask{
    final QuizBetsActivity activity;
    
    BetsCountdownTask(QuizBetsActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void run() {

        // The settlement check runs only on the tick where timeLimit equals exactly 59.
        if (activity.timeLimit == 59 && activity.guess.getStatus() == 1) {
            activity.handler.sendEmptyMessage(2);
            activity.timer.cancel();
        }
        // Example: from timeLimit 2, the ticks post 1 (leaving 1), then 1 (leaving 0), then 0 and
        // cancel the timer.
        if (activity.timeLimit <= 0) {
            activity.handler.sendEmptyMessage(0);
            activity.timer.cancel();
        } else {
            activity.timeLimit -= 1;
            activity.handler.sendEmptyMessage(1);
        }
        
    }
}
