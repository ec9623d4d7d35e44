/*
 * Pauses banner auto-scroll while a finger is down on the gallery and resumes it when the finger
 * is lifted.
 */
package com.SelnoRel.information;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener
        implements View.OnTouchListener
{
    final HeadlinesFragment owner;

    BannerTouchListener(HeadlinesFragment fragment)
    {
        owner = fragment;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            owner.autoScrollEnabled = false;
        else if (event.getAction() == MotionEvent.ACTION_UP)
            owner.autoScrollEnabled = true;
        // Returning false leaves the event to the gallery, so swiping and tapping still work.
        return false;
    }
}
