/*
 * Limits the circle name field to 11 characters. onTextChanged keeps the latest text, and
 * afterTextChanged checks its length. When the text is too long, afterTextChanged shows a toast,
 * removes the character before the cursor and writes the result back into nameEdit.
 */
package com.SelnoRel.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CircleNameWatcher implements TextWatcher {
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	private boolean initialized;
	final CreateCircleActivity activity;

	CircleNameWatcher(CreateCircleActivity createCircleActivity) {
		this.activity = createCircleActivity;
		initialized = true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		lastText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = activity.nameEdit
				.getSelectionStart();
		selectionEnd = activity.nameEdit.getSelectionEnd();
		if (lastText.length() > 11) {
			Toast.makeText(activity, "圈子名称长度不能超过11个字",
					Toast.LENGTH_SHORT).show();
			// Example: typing a 12th character leaves the cursor at 12, so range 11 to 12 is
			// deleted and 11 characters remain.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			// Writing the text back fires this watcher again, and that pass finds the length
			// within the limit.
			activity.nameEdit.setText(s);
			activity.nameEdit.setSelection(tempSelection);
		}
	}
}
