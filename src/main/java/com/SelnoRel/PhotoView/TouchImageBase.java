package com.SelnoRel.PhotoView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that pans with one finger and zooms through onScale. The image keeps its fitted
 * place until the first gesture, which carries that place over into the image matrix.
 */
public class TouchImageBase extends ImageView implements GestureCallback {
	private final Matrix matrix = new Matrix();
	/**
	 * The last point of the dragging finger. Every event that changes which finger that is, or
	 * where it is, resets it.
	 */
	private float lastX;
	private float lastY;

	public TouchImageBase(Context context) {
		super(context);
	}

	public TouchImageBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Whether a zoom gesture is under way; dragging pauses while it is.
	 */
	public boolean isScaling() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Drag on with the finger that stays down.
			int index = ev.getActionIndex() == 0 ? 1 : 0;
			lastX = ev.getX(index);
			lastY = ev.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves during a pinch or with several fingers do not pan. getX() reads pointer index
			// 0.
			if (!isScaling() && ev.getPointerCount() == 1) {
				onDrag(ev.getX() - lastX, ev.getY() - lastY);
			}
			// Updated even when no drag was applied, so the first drag after a pinch starts here
			// and the image does not jump.
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		}
		return true;
	}

	/**
	 * Switches to MATRIX scaling once. It first copies the matrix the current scale type produced,
	 * so the image stays where it was fitted.
	 */
	private void useMatrix() {
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
	}

	@Override
	public void onDrag(float dx, float dy) {
		useMatrix();
		// Post-translation is applied after zoom, so dx and dy move the image by view pixels at
		// any scale.
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public void onScale(float scaleFactor, float fx, float fy) {
		useMatrix();
		// Scaling about (fx, fy) keeps the focus point fixed. For example, factor 1.1 at (100,
		// 100) moves the point (200, 100) to (210, 100).
		matrix.postScale(scaleFactor, scaleFactor, fx, fy);
		setImageMatrix(matrix);
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}
}
