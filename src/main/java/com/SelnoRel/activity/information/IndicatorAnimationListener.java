/*
 * An animation listener that waits for the indicator's animation to end and then applies the
 * layout params it was built with to the owner's indicatorView; the start and repeat hooks do
 * nothing.
 */
package com.SelnoRel.activity.information;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * Applies the indicator's new width once it has slid under the selected tab.
 */
class IndicatorAnimationListener implements Animation.AnimationListener {
	final InformationActivity owner;
	private final RelativeLayout.LayoutParams params;

	IndicatorAnimationListener(InformationActivity owner, RelativeLayout.LayoutParams params) {
		this.owner = owner;
		this.params = params;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// This runs only after the animation finishes, so the new params take effect at the end of
		// the slide rather than during it.
		owner.indicatorView.setLayoutParams(params);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
