package com.SelnoRel.activity.community;

import android.app.AlertDialog;
import android.view.View;

/**
 * Offers to delete an image slot on long press.
 */
class ImageLongClickListener implements View.OnLongClickListener {

	final PostActivity activity;
	
	ImageLongClickListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Only visible slots that hold an ImageItem tag can be deleted. Slots filled by the
		// compress handler carry that tag.
		if(v.getVisibility() != View.INVISIBLE && v.getTag() != null) {
			// The target is stored before showing the dialog, so the reused dialog acts on the
			// latest slot.
			activity.currentImageView = v;
			// The dialog is built once and reused on later long presses.
			if(activity.dialog == null) {
				activity.dialog = new AlertDialog.Builder(activity)
					.setTitle("提示").setMessage("是否删除选中图片").setPositiveButton("是", new DeleteDialogListener(this)).setNegativeButton("否", null)
					.create();
			}
			activity.dialog.show();
		}
		// Returning true consumes the long press so no click follows.
		return true;
	}
}
