/*
 * Adds pinch-zoom detection to TouchImageBase. Every touch event goes to a ScaleGestureDetector
 * first and then to the base class's own handling. isScaling reports whether that detector is in
 * the middle of a gesture.
 */
package com.SelnoRel.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends TouchImageBase {
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Field initialisers run after super() returns and before the constructor bodies, so the
	 * detector always receives this listener.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);

	public PhotoView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}
	
	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		
		return super.onTouchEvent(ev);
	}
}
