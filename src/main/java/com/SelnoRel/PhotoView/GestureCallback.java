/*
 * Receives gesture results: drag offsets, scaling about a focus point, and fling start with
 * velocity.
 */
package com.SelnoRel.PhotoView;

public interface GestureCallback {
	public void onDrag(float dx, float dy);
	
	public void onScale(float scaleFactor, float fx, float fy);
	
	public void onFling(float startX, float startY, 
			float velocityX, float velocityY);
}
