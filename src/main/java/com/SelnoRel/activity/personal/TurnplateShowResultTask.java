/*
 * Runs 2 seconds after the card animation ends and shows the drawn prize. It reads spinCount and
 * selectedIndex, which TurnplateDrawCallback stored, through the animation listener's chain of
 * references to the activity. It then picks the image for imageFan and brings the yes/no bar to
 * the front.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.activity.R;

class TurnplateShowResultTask implements Runnable {

	final TurnplateAnimationListener animationListener;

	TurnplateShowResultTask(TurnplateAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public void run() {

		animationListener.clickHandler.activity.imageFan.bringToFront();
		animationListener.clickHandler.activity.yesNoLayout.setVisibility(View.VISIBLE);
		// The index is consulted only when spinCount is exactly 1; any other value, including the
		// 0 that a missing CardResult yields, shows jpxiexie.
		if (animationListener.clickHandler.activity.spinCount == 1) {
			// Indices 1 to 8 each map to one image; any other index, such as 0 or 9, falls through
			// to jpxiexie.
			if (animationListener.clickHandler.activity.selectedIndex == 3) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jpbaowenbei);
			} else if (animationListener.clickHandler.activity.selectedIndex == 5) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jpshuangbeika);
			} else if (animationListener.clickHandler.activity.selectedIndex == 7) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jphuiyuan);
			} else if (animationListener.clickHandler.activity.selectedIndex == 1) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jperji);
			} else if (animationListener.clickHandler.activity.selectedIndex == 2) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jpjianpan);
			} else if (animationListener.clickHandler.activity.selectedIndex == 4) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jpdianz);
			} else if (animationListener.clickHandler.activity.selectedIndex == 6) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jpbaoxianka);
			} else if (animationListener.clickHandler.activity.selectedIndex == 8) {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jpshouji);
			} else {
				animationListener.clickHandler.activity.imageFan
						.setImageResource(R.drawable.jpxiexie);
			}
		} else {
			animationListener.clickHandler.activity.imageFan
					.setImageResource(R.drawable.jpxiexie);
		}

		// Raised after imageFan, which was brought forward first, so the yes/no bar sits above the
		// prize image.
		animationListener.clickHandler.activity.yesNoLayout.bringToFront();
		

	}

}
