/*
 * Wraps one message in a popup sized to its content; it takes focus, and touches outside it do not
 * close it.
 */
package com.SelnoRel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.SelnoRel.activity.R;

/**
 * 显示一条提示消息的弹出框，返回键关闭
 */
public class MessagePopup extends PopupWindow {

	public MessagePopup(Context context, String msg) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_message, null);
		((TextView) view.findViewById(R.id.tv_popup_message)).setText(msg);
		setContentView(view);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focus lets the popup receive key events; the back key needs this together with the
		// background drawable.
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		// A background drawable lets the back key dismiss the popup.
		this.setBackgroundDrawable(new ColorDrawable());
		this.update();
	}
}
