/*
 * Touch listener that, on move events only, shows PostDetailActivity's title view once the touched
 * view has scrolled more than 400 pixels and hides it otherwise.
 */
package com.SelnoRel.activity.information;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener{
	final PostDetailActivity activity;

	ScrollTouchListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) { 
            case MotionEvent.ACTION_MOVE: 
                int scrollY = v.getScrollY(); 
                if (scrollY > 400){
                	activity.postTitleView.setVisibility(View.VISIBLE);
                }else{
                	activity.postTitleView.setVisibility(View.GONE);
                }
                break; 
        } 
		// Returning false leaves the event unconsumed, so the view still handles its own
		// scrolling.
		return false;
	}
}
