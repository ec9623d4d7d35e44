package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Takes the circle's picture with the camera into cameraFile; onActivityResult (request 1) then
 * crops it.
 */
class CircleCropperListener implements Cropper {

	final CreateCircleActivity activity;

	CircleCropperListener(CreateCircleActivity createCircleActivity) {
		this.activity = createCircleActivity;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before leaving for the camera, so it is not still open when the user returns.
		activity.progressDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full picture to cameraFile. The result Intent
		// may carry no image, so the result has to read the file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		activity.startActivityForResult(intent, 1);
	}

}
