/*
 * Shows one message in the sites_dialog layout. The constructor keeps the text and onCreate sets
 * it into the message view. The class has no setter, so the message cannot change after
 * construction.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.SelnoRel.activity.R;

public class SitesDialog extends Dialog {
	private TextView messageView;
	private Context context;
	private String message;

	public SitesDialog(Context context, int theme, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sites_dialog);
		messageView = (TextView) this.findViewById(R.id.sites_dialog);
		messageView.setText(message);
	}
}
