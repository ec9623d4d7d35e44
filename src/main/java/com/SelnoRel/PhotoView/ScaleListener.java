package com.SelnoRel.PhotoView;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step to the callback as a factor around the focus point.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	private final GestureCallback callback;

	ScaleListener(GestureCallback callback) {
		this.callback = callback;
	}

	/**
	 * The factor is the change since the previous step, not since the pinch began, so each call
	 * scales the current matrix a little further.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		callback.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true makes the next factor relative to this step; false would let the change
		// build up.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// The detector only goes on to call onScale when this returns true.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
