package com.SelnoRel.view;

import android.os.Looper;
import android.view.KeyEvent;

import java.util.TimerTask;

/**
 * Steps the gallery on to the next picture; the timer thread hands the step to the UI thread.
 */
class AutoScrollTask extends TimerTask {
	final GuideGallery gallery;

	AutoScrollTask(GuideGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		// Timer runs arrive off the main thread; the task posts itself and runs again on the UI
		// thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			gallery.post(this);
			return;
		}
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
