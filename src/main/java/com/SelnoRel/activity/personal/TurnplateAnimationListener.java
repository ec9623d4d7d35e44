/*
 * Runs when the card fly-out animation set finishes. It hides imageTwo2, shows imageFan with the
 * animation_trnplate frame animation and starts that animation looping. After 2 seconds it hands
 * control to TurnplateShowResultTask, which replaces the spinning image with the prize image.
 */
package com.SelnoRel.activity.personal;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.SelnoRel.activity.R;

class TurnplateAnimationListener implements Animation.AnimationListener {
	final TurnplateStartListener clickHandler;

	TurnplateAnimationListener(TurnplateStartListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		clickHandler.activity.imageTwo2.setVisibility(View.GONE);

		clickHandler.activity.imageFan.setVisibility(View.VISIBLE);
		clickHandler.activity.imageFan.setImageResource(R.drawable.animation_trnplate);
		// The cast requires animation_trnplate to be a frame-animation drawable; any other
		// drawable type throws ClassCastException here.
		clickHandler.activity.spinAnimation = (AnimationDrawable) clickHandler.activity.imageFan
				.getDrawable();
		clickHandler.activity.spinAnimation.start();
		// setOneShot(false) makes the frames loop until the result task swaps the image 2000 ms
		// later.
		clickHandler.activity.spinAnimation.setOneShot(false);

		// A Handler built with no Looper binds to the calling thread's looper, so the result task
		// runs on the UI thread that delivered this callback.
		new Handler().postDelayed(new TurnplateShowResultTask(this), 2000);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
