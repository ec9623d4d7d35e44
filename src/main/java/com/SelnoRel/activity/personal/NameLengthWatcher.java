/*
 * Limits SiteAcitvity's recipient name field to 10 characters. onTextChanged keeps the latest text
 * for afterTextChanged, which shows "姓名过长" when the text exceeds 10 characters and removes the
 * character before the caret.
 */
package com.SelnoRel.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NameLengthWatcher implements TextWatcher {
	
	final SiteAcitvity activity;
	
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	private boolean active;
	
	NameLengthWatcher(final SiteAcitvity activity) {
		this.activity = activity;
		this.active = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// With the caret at 11 after typing an 11th character, delete(10, 11) removes it, and
		// setSelection restores caret 11.
		selectionStart = activity.recipientEdit.getSelectionStart();
		selectionEnd = activity.recipientEdit.getSelectionEnd();
		if (lastText.length() > 10) {
			Toast.makeText(activity, "姓名过长", Toast.LENGTH_SHORT).show();
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			activity.recipientEdit.setText(s);
			activity.recipientEdit.setSelection(tempSelection);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
	
}
