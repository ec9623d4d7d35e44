/*
 * On each click it builds new cropper and photo selector listeners, stores them on the activity,
 * and opens a PicPickDialog wired to both. Each click replaces the listeners and dialog stored by
 * the previous click.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.PicPickDialog;

class CreateCircleClickListener implements View.OnClickListener {

	final CreateCircleActivity activity;

	CreateCircleClickListener(CreateCircleActivity createCircleActivity) {
		this.activity = createCircleActivity;
	}

	@Override
	public void onClick(View v) {

		activity.cropper = new CircleCropperListener(
				activity);
		activity.photoSelector = new CirclePhotoSelectorListener(
				activity);
		activity.progressDialog = new PicPickDialog(
				activity, R.style.MyDialog_backEnable2,
				activity.photoSelector,
				activity.cropper);
		activity.progressDialog.show();
	}

}
