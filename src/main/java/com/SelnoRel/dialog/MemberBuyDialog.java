/*
 * Confirmation dialog for buying a membership level. The caller supplies the level and both click
 * handlers. onCreate inflates the layout, maps the level id to a display name, shows a question
 * naming that level, and wires the two buttons. If no no-button handler is given, that button gets
 * a listener that only dismisses the dialog.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.MemberLevel;

public class MemberBuyDialog extends Dialog {

	private LinearLayout yesButton;
	private LinearLayout noButton;
	private View.OnClickListener yesListener;
	private View.OnClickListener noListener;
	private Context context;
	private MemberLevel memberLevel;
	private String levelName;
	private TextView contentText;

	public MemberBuyDialog(Context context, int theme,
			View.OnClickListener yesListener, View.OnClickListener noListener,
			MemberLevel memberLevel) {
		super(context, theme);
		this.memberLevel = memberLevel;
		this.context = context;
		this.yesListener = yesListener;
		this.noListener = noListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_dialog);
		yesButton = (LinearLayout) this.findViewById(R.id.turn_dialog_yes);
		noButton = (LinearLayout) this.findViewById(R.id.turn_dialog_no);
		contentText = (TextView) this.findViewById(R.id.turn_dialog_content);
		// Ids 2 to 8 each have their own name. Any other id, such as 1 or 9, falls back to the
		// same name as id 2.
		switch (memberLevel.getLevelId()) {
		case 2:
			levelName = "普通会员";
			break;
		case 3:
			levelName = "青铜会员";
			break;
		case 4:
			levelName = "白银会员";
			break;
		case 5:
			levelName = "黄金会员";
			break;
		case 6:
			levelName = "白金会员";
			break;
		case 7:
			levelName = "钻石会员";
			break;
		case 8:
			levelName = "王者会员";
			break;
		default:
			levelName = "普通会员";
			break;
		}
		contentText.setText("确定购买" + levelName + "？");
		// A null yesListener leaves the yes button without a click handler; only the no button has
		// a dismiss fallback.
		yesButton.setOnClickListener(yesListener);
		if (noListener != null) {
			noButton.setOnClickListener(noListener);
		} else {
			noButton.setOnClickListener(new MemberBuyDismissListener(this));
		}
	}

}
