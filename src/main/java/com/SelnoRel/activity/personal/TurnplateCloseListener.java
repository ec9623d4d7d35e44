/*
 * Close action for the stake dialog. It puts the prize artwork back on all nine cards and shows
 * the stake area and publishText again. It then hides the spinning image and the yes/no bar and
 * dismisses scoreDialog, returning the board to its browsing state.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.activity.R;

class TurnplateCloseListener implements View.OnClickListener {
	final TurnplateActivity activity;

	TurnplateCloseListener(TurnplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.publishText.setVisibility(View.VISIBLE);
		// These nine card-to-image pairs match the cancel branch of TurnplateMenuClickListener;
		// change both together if the layout changes.
		activity.imageOne1.setImageResource(R.drawable.jpbaowenbei);
		activity.imageOne2.setImageResource(R.drawable.jpbaoxianka);
		activity.imageOne3.setImageResource(R.drawable.jpdianz);
		activity.imageTwo1.setImageResource(R.drawable.jperji);
		activity.imageTwo2.setImageResource(R.drawable.jphuiyuan);
		activity.imageTwo3.setImageResource(R.drawable.jpjianpan);
		activity.imageThree1.setImageResource(R.drawable.jpshouji);
		activity.imageThree2.setImageResource(R.drawable.jpshuangbeika);
		activity.imageThree3.setImageResource(R.drawable.jpxiexie);
		activity.integralLayout.setVisibility(View.VISIBLE);

		activity.imageFan.setVisibility(View.GONE);
		activity.yesNoLayout.setVisibility(View.GONE);
		activity.scoreDialog.dismiss();
	}
}
