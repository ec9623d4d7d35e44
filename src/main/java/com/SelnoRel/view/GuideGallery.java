/*
 * A Gallery that moves one item per fling, jumps away from position 0, and after each fling
 * schedules an AutoScrollTask on a new Timer to run three seconds later.
 */
package com.SelnoRel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.SelnoRel.adapter.BannerGalleryAdapter;

import java.util.Timer;

public class GuideGallery extends Gallery {

	public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuideGallery(Context context) {
		super(context);
	}

	private boolean isFlingToLeft(MotionEvent e1, MotionEvent e2) {
		System.out.println("getSelectedItemPosition:"+getSelectedItemPosition());
		// A finger moving to the right counts as a fling toward the item on the left.
		return e2.getX() > e1.getX();
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, final float velocityY) {
		int code = 0;
		if (isFlingToLeft(e1, e2)) {
			code = KeyEvent.KEYCODE_DPAD_LEFT;
			System.out.println("AAAA"+getSelectedItemPosition());
		} else {
			code = KeyEvent.KEYCODE_DPAD_RIGHT;
			System.out.println("BBB"+getSelectedItemPosition());
		}
		// Sending one D-pad key press replaces the gallery's own fling momentum, so one fling
		// moves one item.
		onKeyDown(code, null);
		// When the selection reaches 0 it jumps to the index equal to the adapter's image count,
		// so scrolling to the left can go on.
		if(this.getSelectedItemPosition()==0){
			//到达第一页,跳到最后一页继续滚动
			setSelection(BannerGalleryAdapter.imageUrls.length);
		}
		System.out.println("DDD"+getSelectedItemPosition());
		// Each fling makes another Timer, so several quick flings schedule several tasks.
		new Timer()
				.schedule(
						new AutoScrollTask(this),
						3000L);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

}
