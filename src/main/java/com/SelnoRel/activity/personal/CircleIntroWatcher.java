/*
 * Limits the circle intro field to 100 characters. onTextChanged keeps a reference to the current
 * text, and afterTextChanged then checks its length. When the text is over the limit,
 * afterTextChanged shows a toast, deletes the character before the cursor and writes the shortened
 * text back into introEdit.
 */
package com.SelnoRel.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CircleIntroWatcher implements TextWatcher {
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	private boolean initialized;
	final CreateCircleActivity activity;

	CircleIntroWatcher(CreateCircleActivity createCircleActivity) {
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
		selectionStart = activity.introEdit
				.getSelectionStart();
		selectionEnd = activity.introEdit
				.getSelectionEnd();
		if (lastText.length() > 100) {
			Toast.makeText(activity, "圈子简介长度超过限制",
					Toast.LENGTH_SHORT).show();
			// Example: typing a 101st character leaves the cursor at 101, so range 100 to 101 is
			// deleted and the text is back to 100 characters.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			// setText fires this watcher again, but the text is now within the limit, so the
			// second pass changes nothing.
			activity.introEdit.setText(s);
			activity.introEdit.setSelection(tempSelection);
		}
	}
}
