/*
 * The back button closes the screen. The confirm button checks, in order, that the name is not
 * empty, at least one image is selected and the intro is not empty. The first check that fails
 * shows its own toast; when all pass, a yes/no dialog opens and its confirm action runs
 * CreateCircleConfirmListener.
 */
package com.SelnoRel.activity.personal;

import android.view.View;
import android.widget.Toast;

import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.YesOrNoDialog;

class CreateCircleSubmitListener implements View.OnClickListener {

	final CreateCircleActivity activity;

	CreateCircleSubmitListener(CreateCircleActivity createCircleActivity) {
		this.activity = createCircleActivity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.backButton.getId()) {
			activity.finish();
		} else if (v.getId() == activity.confirmButton.getId()) {
			// Only an exactly empty string is rejected, so a name made only of spaces passes.
			if (activity.nameEdit.getText().toString().equals("")) {
				Toast.makeText(activity, "信息填写不完整!", Toast.LENGTH_LONG)
						.show();
			} else if (activity.selectedImages.size() == 0) {
				Toast.makeText(activity, "请上传圈子头像!", Toast.LENGTH_LONG).show();
			} else if (activity.introEdit.getText().toString().equals("")) {
				Toast.makeText(activity, "信息填写不完整!", Toast.LENGTH_LONG).show();
			} else {
				// The dialog is stored on the activity so that CreateCircleConfirmListener can
				// dismiss it after submitting.
				activity.confirmDialog = new YesOrNoDialog(activity,
						R.style.MyDialog_backEnable2, new CreateCircleConfirmListener(this), null, "", "确认创建圈子？");
				activity.confirmDialog.show();
			}

		}

	}

}
