/*
 * Yes/no dialog with a title and body set by the caller. onCreate wires both buttons, using a
 * dismiss-only fallback for a null no listener, then binds the text views and fills them.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.SelnoRel.activity.R;

public class YesOrNoDialog extends Dialog {
	private Button yesButton;
	private Button noButton;
	private View.OnClickListener yesListener;
	private View.OnClickListener noListener;
	private Context context;
	private TextView titleView;
	private String title;
	private TextView bodyView;
	private String body;

	public YesOrNoDialog(Context context, int theme, View.OnClickListener yesListener, View.OnClickListener noListener, String title, String body) {
		super(context, theme);
		this.context = context;
		this.yesListener = yesListener;
		this.noListener = noListener;
		this.title = title;
		this.body = body;
	}
	
	/**
	 * Reads titleView and bodyView, which are assigned only in onCreate. Calling this before the
	 * dialog is created throws NullPointerException.
	 */
	public void updateTexts() {
		titleView.setText(title);
		bodyView.setText(body);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yes_or_no_dialog);
		yesButton = (Button) this.findViewById(R.id.btn_exit_yes);
		noButton = (Button) this.findViewById(R.id.btn_exit_no);
		yesButton.setOnClickListener(yesListener);
		if (noListener != null) {
			noButton.setOnClickListener(noListener);
		} else {
			noButton.setOnClickListener(new YesOrNoDismissListener(this));
		}
		
		// These lookups must stay ahead of the updateTexts call below, which writes into both
		// views.
		titleView = (TextView) this.findViewById(R.id.tv_title);
		bodyView = (TextView) this.findViewById(R.id.tv_body);
		updateTexts();
	}
}
