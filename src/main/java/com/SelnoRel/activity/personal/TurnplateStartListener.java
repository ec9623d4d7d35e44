/*
 * Starts a draw when one of the nine cards is tapped. It first sends the draw request through
 * loadCard with the current stake. It then builds a two-part animation set that moves the tapped
 * card toward the screen centre and scales it 1.5×. The set is stored in spinSet with the card as
 * pointerImage. TurnplateDrawCallback plays that animation once the reply arrives, and
 * TurnplateAnimationListener continues the sequence when it ends.
 */
package com.SelnoRel.activity.personal;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.SelnoRel.activity.R;

class TurnplateStartListener implements View.OnClickListener {
	final TurnplateActivity activity;
	/**
	 * Card size is taken from imageOne1 alone, so all nine cards are assumed to share its size.
	 */
	int itemWidth;
	int itemHeight;
	/**
	 * Screen size is read once at construction; later size changes, such as rotation, are not
	 * picked up.
	 */
	int screenWidth;
	int screenHeight;

	TurnplateStartListener(TurnplateActivity activity) {
		this.activity = activity;
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		// These are real pixel sizes only when the layout gives imageOne1 a fixed size; otherwise
		// they hold the negative MATCH_PARENT or WRAP_CONTENT constants.
		itemWidth = activity.imageOne1.getLayoutParams().width;
		itemHeight = activity.imageOne1.getLayoutParams().height;
	}

	@Override
	public void onClick(View v) {
		// The title bar height is subtracted so that vertical targets are measured from below the
		// title bar.
		float titlebar = activity.getResources().getDimension(R.dimen.title_height);
		// The index is reset before the request so that a stale value from the last draw is not
		// reused.
		activity.selectedIndex = 0;
		activity.loadCard("", false,activity.targetIndex); // 请求抽奖
		// Cleared here and then set again by whichever id branch below matches the tapped card.
		activity.pointerImage = null;
		// Card listeners are removed only when the network is up, so a second tap cannot start
		// another draw while one is pending.
		if (activity.isNetworkAvailable(activity.getApplicationContext())) {
			activity.clearImageListeners();
		} else {
			Toast.makeText(activity, "抽奖失败，请确认网络是否通畅", Toast.LENGTH_LONG).show();
		}
		if (v.getId() == activity.imageOne1.getId()) {
			// Example: screen 1080×1920, card 300×300, titlebar 48 gives toX = 540−150 = 390 and
			// toY = 960−150+32−48 = 794. Integer division runs before the float subtraction.
			activity.animIn = new TranslateAnimation(0.1f, screenWidth / 2
					- itemWidth / 2, 0.1f, screenHeight / 2 - itemHeight / 2
					+ 32 - titlebar);
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f,
					screenWidth / 2, screenHeight / 2);
			activity.pointerImage = activity.imageOne1;
			System.out.println("第一张");
		} else if (v.getId() == activity.imageOne2.getId()) {
			// 从上到下
			activity.animIn = new TranslateAnimation(0.1f, 0.1f, 0.1f,
					screenHeight / 2 - itemHeight / 2 + 32
							- titlebar);
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f, itemWidth
					/ 2, screenHeight / 2);
			activity.pointerImage = activity.imageOne2;
			System.out.println("第二张");
		} else if (v.getId() == activity.imageOne3.getId()) {
			activity.animIn = new TranslateAnimation(0.1f, -(screenWidth / 2)
					+ itemWidth / 2, 0.1f, screenHeight / 2 - itemHeight / 2
					+ 32 - titlebar);
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f, -screenWidth
					/ 2 + itemWidth, screenHeight / 2);
			activity.pointerImage = activity.imageOne3;
			System.out.println("第三张");
		} else if (v.getId() == activity.imageTwo1.getId()) {
			activity.animIn = new TranslateAnimation(0.1f, screenWidth / 2
					- itemWidth / 2, 0.1f, 0.1f);
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f,
					screenWidth / 2, itemHeight / 2);
			activity.pointerImage = activity.imageTwo1;
			System.out.println("第四张");

		} else if (v.getId() == activity.imageTwo2.getId()) {
			activity.animIn = new TranslateAnimation(0.1f, 0.1f, 0.1f, 0.1f);
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f,
					itemWidth / 2, itemHeight / 2);
			activity.pointerImage = activity.imageTwo2;
			System.out.println("第五张");
		} else if (v.getId() == activity.imageTwo3.getId()) {
			activity.animIn = new TranslateAnimation(0.1f, -(screenWidth / 2)
					+ itemWidth / 2, 0.1f, 0.1f);
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f,
					-(screenWidth / 2 - itemWidth), itemHeight / 2);
			activity.pointerImage = activity.imageTwo3;
			System.out.println("第六张");
		} else if (v.getId() == activity.imageThree1.getId()) {
			// Bottom-row targets use 28 instead of the 32 that the top row uses, and they are
			// negated so that the card moves upward.
			activity.animIn = new TranslateAnimation(0.1f, screenWidth / 2
					- itemWidth / 2, 0.1f, -(screenHeight / 2 - itemHeight / 2
					+ 28 - titlebar));
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f,
					screenWidth / 2, -screenHeight / 2 + itemHeight);
			activity.pointerImage = activity.imageThree1;
			System.out.println("第七张");
		} else if (v.getId() == activity.imageThree2.getId()) {
			activity.animIn = new TranslateAnimation(0.1f, 0.1f, 0.1f, -(screenHeight
					/ 2 - itemHeight / 2 + 28 - titlebar));
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f,
					-(-screenWidth / 2 + itemWidth), -screenHeight / 2
							+ itemHeight);
			activity.pointerImage = activity.imageThree2;
			System.out.println("第八张");
		} else if (v.getId() == activity.imageThree3.getId()) {
			activity.animIn = new TranslateAnimation(0.1f, -(screenWidth / 2)
					+ itemWidth / 2, 0.1f, -(screenHeight / 2 - itemHeight / 2
					+ 28 - titlebar));
			activity.animOut = new ScaleAnimation(1, 1.5f, 1, 1.5f,
					-(screenWidth / 2 - itemWidth), -screenHeight / 2
							+ itemHeight);
			activity.pointerImage = activity.imageThree3;
			System.out.println("第九张");
		}
		// With false, each child animation keeps its own interpolator instead of sharing the
		// set's.
		activity.spinSet = new AnimationSet(false);
		activity.animIn.setDuration(1000);
		// A value of 1 is Animation.ZORDER_TOP, so the moving card draws above the other cards
		// during the translation.
		activity.animIn.setZAdjustment(1);
		activity.pointerImage.bringToFront();
		activity.spinSet.addAnimation(activity.animIn);

		activity.animOut.setDuration(1000);

		activity.spinSet.addAnimation(activity.animOut);

		// The set is built here but started elsewhere, once the draw reply is parsed.
		activity.spinSet.setAnimationListener(new TurnplateAnimationListener(this));
	}
}
