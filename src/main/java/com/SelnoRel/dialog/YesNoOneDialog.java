/*
 * Single-button message dialog. onCreate shows the given message and binds the one button, which
 * runs the caller's listener or, if that is null, just dismisses the dialog. The message is read
 * only in onCreate, so it must be supplied through the constructor.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;

public class YesNoOneDialog extends Dialog {
	
	private LinearLayout noButton;
	private View.OnClickListener noListener;
	private Context context;
	private TextView contentView;
	private String message;

	public YesNoOneDialog(Context context, int theme, View.OnClickListener noListener, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.noListener = noListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yesnoone_dialog);
		noButton = (LinearLayout) this.findViewById(R.id.turn_dialog_no);
		contentView = (TextView) this.findViewById(R.id.turn_dialog_content);
		contentView.setText(message);
		if (noListener != null) {
			noButton.setOnClickListener(noListener);
		} else {
			noButton.setOnClickListener(new YesNoOneDismissListener(this));
		}
	}
}
