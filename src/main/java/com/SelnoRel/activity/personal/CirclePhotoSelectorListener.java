package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

/**
 * Picks the circle's picture from the album, cropped square to 300x300 and written as JPEG to
 * tempPhotoFile; onActivityResult (request 2) shows and keeps it.
 */
class CirclePhotoSelectorListener implements PhotoSelector {

	final CreateCircleActivity activity;

	CirclePhotoSelectorListener(CreateCircleActivity createCircleActivity) {
		this.activity = createCircleActivity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// These crop extras are not platform API. Only pickers that honour them crop the image and
		// write tempPhotoFile; others return the pick uncropped.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// "output" is the same key as MediaStore.EXTRA_OUTPUT.
		intent.putExtra("output", Uri.fromFile(activity.tempPhotoFile));
		// The enum's name, "JPEG", is sent as the format string.
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		activity.startActivityForResult(intent, 2);
	}

}
