/*
 * Inflates the loading layout once and keeps its message TextView, so setMessage can change the
 * text later, even while the popup is shown. The popup sizes itself to the layout.
 */
package com.SelnoRel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.SelnoRel.activity.R;

/**
 * 加载中的提示框，显示在父视图的中间
 */
public class LoadingPopup extends PopupWindow {

	private TextView messageView;

	public LoadingPopup(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_loading, null);
		messageView = (TextView) view.findViewById(R.id.tv_loading_message);
		setContentView(view);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// The transparent background keeps the popup from drawing anything around the layout.
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setMessage(String msg) {
		messageView.setText(msg);
	}

	public void show(View parent) {
		// CENTER gravity with offsets 0, 0 places the popup in the middle of the window that holds
		// parent.
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
