/*
 * Bottom-anchored dialog offering album, camera and cancel choices. The caller's listeners handle
 * album and camera taps, while cancel always just dismisses the dialog through
 * PicPickDismissListener.
 */
package com.SelnoRel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.SelnoRel.activity.R;

public class PicPickDialog extends Dialog {

	private LinearLayout albumButton;
	private LinearLayout cameraButton;
	private LinearLayout cancelButton;
	private View.OnClickListener cameraListener;
	private View.OnClickListener albumListener;
	private Context context;
	
	private int mode = 0;

	public PicPickDialog(Context context, int theme, View.OnClickListener albumListener, View.OnClickListener cameraListener) {
		super(context, theme);
		this.context = context;
		this.cameraListener = cameraListener;
		this.albumListener = albumListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws, so this order
		// has to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Window window = getWindow();
		setContentView(R.layout.dialog_pic);
        // Gravity is applied to the window after the content is set, pinning the dialog to the
        // bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
		albumButton = (LinearLayout) this.findViewById(R.id.dialog_xiangce);
		cameraButton = (LinearLayout) this.findViewById(R.id.dialog_paizhao);
		cancelButton = (LinearLayout) this.findViewById(R.id.dialog_quxiao);
		cameraButton.setOnClickListener(cameraListener);
		albumButton.setOnClickListener(albumListener);
		cancelButton.setOnClickListener(new PicPickDismissListener(this));
	}
}
