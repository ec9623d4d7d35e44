package com.SelnoRel.activity.community;

import android.content.Intent;
import android.view.View;

/**
 * Lets the user pick an image for the post; PostActivity.onActivityResult takes it (request code 0,
 * its imageRequestCode).
 */
class ImageClickListener implements View.OnClickListener {

	final PostActivity activity;

	ImageClickListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Limits the picker to images of any format.
		intent.setType("image/*");
		// Keep this literal equal to PostActivity's imageRequestCode whenever either of them
		// changes.
		activity.startActivityForResult(intent, 0);
	}
}
