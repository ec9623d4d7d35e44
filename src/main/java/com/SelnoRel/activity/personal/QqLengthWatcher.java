/*
 * Limits QqSiteAcitvity's QQ number field to 15 characters. onTextChanged stores the text, and
 * afterTextChanged shows "QQ号码过长" when the text exceeds 15 characters and deletes the character
 * before the caret.
 */
package com.SelnoRel.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class QqLengthWatcher implements TextWatcher {
	
	final QqSiteAcitvity activity;
	
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	private boolean active;
	
	QqLengthWatcher(final QqSiteAcitvity activity) {
		this.activity = activity;
		this.active = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For a 16th digit typed at the end, the caret is at 16, so delete(15, 16) removes it and
		// setSelection(16) restores the caret.
		selectionStart = activity.qqEdit.getSelectionStart();
		selectionEnd = activity.qqEdit.getSelectionEnd();
		if (lastText.length() > 15) {
			Toast.makeText(activity, "QQ号码过长", Toast.LENGTH_SHORT).show();
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			activity.qqEdit.setText(s);
			activity.qqEdit.setSelection(tempSelection);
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
