/*
 * Plain yes/no dialog whose wording comes entirely from the yesno_dialog layout. onCreate binds
 * the two buttons to the caller's listeners. A null no listener is replaced by one that only
 * dismisses the dialog, while a null yes listener leaves the yes button without a handler.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.SelnoRel.activity.R;

public class YesNoDialog extends Dialog {
	
	private LinearLayout yesButton;
	private LinearLayout noButton;
	private View.OnClickListener yesListener;
	private View.OnClickListener noListener;
	private Context context;
	
	private int mode = 0;

	public YesNoDialog(Context context, int theme, View.OnClickListener yesListener, View.OnClickListener noListener) {
		super(context, theme);
		this.context = context;
		this.yesListener = yesListener;
		this.noListener = noListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yesno_dialog);
		yesButton = (LinearLayout) this.findViewById(R.id.turn_dialog_yes);
		noButton = (LinearLayout) this.findViewById(R.id.turn_dialog_no);
		yesButton.setOnClickListener(yesListener);
		if (noListener != null) {
			noButton.setOnClickListener(noListener);
		} else {
			noButton.setOnClickListener(new YesNoDismissListener(this));
		}
	}
}
