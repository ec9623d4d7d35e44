/*
 * Limits SiteAcitvity's first address field to 30 characters. onTextChanged stores the current
 * text, and afterTextChanged, which Android calls after it, checks that text; when it is over 30
 * characters, it shows a toast and removes one character.
 */
package com.SelnoRel.activity.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class AddressLengthWatcher implements TextWatcher {
	
	final SiteAcitvity activity;
	
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	private boolean active;
	
	AddressLengthWatcher(final SiteAcitvity activity) {
		this.activity = activity;
		this.active = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both ends are read after the edit, so they mark the caret; with the caret at 31 after
		// typing the 31st character, delete(30, 31) removes that character and setSelection puts
		// the caret back at 31.
		selectionStart = activity.address1Edit.getSelectionStart();
		selectionEnd = activity.address1Edit.getSelectionEnd();
		if (lastText.length() > 30) {
			Toast.makeText(activity, "地址过长", Toast.LENGTH_SHORT).show();
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			activity.address1Edit.setText(s);
			activity.address1Edit.setSelection(tempSelection);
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
