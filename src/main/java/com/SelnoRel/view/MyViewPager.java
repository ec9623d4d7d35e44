/*
 * A ViewPager whose touch handling can be switched off with a flag.
 */
package com.SelnoRel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager{  
	
    /**
     * Starts false and is never changed here, so the pager ignores swipes and pages change only
     * when code sets them.
     */
    private boolean swipeEnabled = false;  
      
    public MyViewPager(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
  
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent event) {  
        // Returning false from both handlers means the pager neither intercepts nor consumes
        // touches, so the events stay with the child views or go back to the parent.
        if (swipeEnabled) {  
            return super.onInterceptTouchEvent(event);  
        }  
  
  
        return false;  
    }  
  
  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        if (swipeEnabled) {  
            return super.onTouchEvent(event);  
        }  
  
  
        return false;  
    }  
  
}
