/*
 * Compares the clicked view's id with the activity's fields in turn and starts the screen that
 * matches. The first equal id wins, and an id that equals none of them does nothing.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.view.View;

/**
 * Routes the rows of the "my follows" menu by comparing view ids; back closes it.
 */
class MyPayattentionClickListener implements View.OnClickListener {

	final MyPayattentionActivity activity;

	MyPayattentionClickListener(MyPayattentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// backButton is tested first, so closing takes priority over the five screen entries.
		if (v.getId() == activity.backButton.getId()) {
			activity.finish();
		} else if (v.getId() == activity.newsLayout.getId()) {
			activity.startActivity(new Intent(activity, MyCollectionNewsActivity.class));
		} else if (v.getId() == activity.postLayout.getId()) {
			activity.startActivity(new Intent(activity, MyCollectionPostActivity.class));
		} else if (v.getId() == activity.releaseLayout.getId()) {
			activity.startActivity(new Intent(activity, MyPublishPostActivity.class));
		} else if (v.getId() == activity.matchLayout.getId()) {
			activity.startActivity(new Intent(activity, MyPayAttentionMatchActivity.class));
		} else if (v.getId() == activity.quizLayout.getId()) {
			activity.startActivity(new Intent(activity, MyQuizActivity.class));
		}
	}
}
