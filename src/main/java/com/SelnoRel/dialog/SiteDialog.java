/*
 * Shows a single message in the site_dialog layout. The constructor stores the text, and it is
 * only put into the view during onCreate, so it appears when the dialog is first shown.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.SelnoRel.activity.R;

public class SiteDialog extends Dialog {
	private TextView messageView;
	private Context context;
	private String message;

	public SiteDialog(Context context, int theme, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_dialog);
		messageView = (TextView) this.findViewById(R.id.dialog_smg);
		messageView.setText(message);
	}
}
