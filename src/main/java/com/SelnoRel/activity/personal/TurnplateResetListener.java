/*
 * Reset action for the stake dialog. It turns all nine cards face down with jpbeimian, hides
 * publishText and re-attaches the card click listeners. It then dismisses scoreDialog so that a
 * card can be picked for the draw.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.activity.R;

class TurnplateResetListener implements View.OnClickListener {
	final TurnplateActivity activity;

	TurnplateResetListener(TurnplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.publishText.setVisibility(View.GONE);
		activity.imageOne1.setImageResource(R.drawable.jpbeimian);
		activity.imageOne2.setImageResource(R.drawable.jpbeimian);
		activity.imageOne3.setImageResource(R.drawable.jpbeimian);
		activity.imageTwo1.setImageResource(R.drawable.jpbeimian);
		activity.imageTwo2.setImageResource(R.drawable.jpbeimian);
		activity.imageTwo3.setImageResource(R.drawable.jpbeimian);
		activity.imageThree1.setImageResource(R.drawable.jpbeimian);
		activity.imageThree2.setImageResource(R.drawable.jpbeimian);
		activity.imageThree3.setImageResource(R.drawable.jpbeimian);
		// Without this call, cards would stay untappable after an earlier draw had cleared their
		// listeners.
		activity.setImageListeners();

		activity.scoreDialog.dismiss();
		// 重置状态
	}
}
