/*
 * A Gallery that turns each fling into one D-pad key press, so a fling moves at most one item
 * instead of coasting; a swipe to the right selects the item on the left.
 */
package com.SelnoRel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isFlingToLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, final float velocityY) {
		int code = 0;
		if (isFlingToLeft(e1, e2)) {
			code = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			code = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(code, null);
		return true;
	}

}
