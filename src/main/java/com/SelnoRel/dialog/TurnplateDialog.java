/*
 * Confirmation dialog asking whether to spend a given number of points on a draw, with yes/no
 * handlers from the caller. The no button only dismisses the dialog when its handler is null.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;

public class TurnplateDialog extends Dialog {
	
	private LinearLayout yesButton;
	private LinearLayout noButton;
	private View.OnClickListener yesListener;
	private View.OnClickListener noListener;
	private Context context;
	private TextView contentText;
	
	private int points = 0;
    /**
     * HTML template with one positional slot, %1$s. onCreate fills it with the point count plus a
     * fixed suffix, and Html.fromHtml renders it so the font colours apply.
     */
    private String template = "<font color='#00a787'>您确定使用</font><font color='#f39801'>%1$s</font><font color='#00a787'>进行抽奖？</font>";

	public TurnplateDialog(Context context, int theme, View.OnClickListener yesListener, View.OnClickListener noListener, int points) {
		super(context, theme);
		this.context = context;
		this.points = points;
		this.yesListener = yesListener;
		this.noListener = noListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.turnplate_dialog);
		yesButton = (LinearLayout) this.findViewById(R.id.turn_dialog_yes);
		noButton = (LinearLayout) this.findViewById(R.id.turn_dialog_no);
		contentText = (TextView) this.findViewById(R.id.turn_dialog_content);
		System.out.println(points);
		// With points 50, the slot receives 50 followed by the suffix, shown inside the middle
		// coloured span.
		String spname = String.format(template, points+"积分");
		contentText.setText(Html.fromHtml(spname));
		yesButton.setOnClickListener(yesListener);
		if (noListener != null) {
			noButton.setOnClickListener(noListener);
		} else {
			noButton.setOnClickListener(new TurnplateDismissListener(this));
		}
	}

}
