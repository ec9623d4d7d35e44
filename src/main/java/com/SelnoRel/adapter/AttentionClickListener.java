/*
 * Handles a tap on a followed match's star. It reads the row position from the view tag and shows
 * a confirmation dialog, stored on the adapter, whose confirm button runs an
 * AttentionConfirmListener for that position.
 */
package com.SelnoRel.adapter;

import android.view.View;

import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.YesOrNoDialog;

class AttentionClickListener implements View.OnClickListener
{
	final AttentionAdapter adapter;

	AttentionClickListener(AttentionAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		int pos = (Integer) v.getTag();
			// 弹出确认对话框
			adapter.dialog = new YesOrNoDialog(adapter.context,R.style.MyDialog_backEnable2, new AttentionConfirmListener(this, pos), null, adapter.context.getString(R.string.race_prompt), adapter.context.getString(R.string.race_attention_prompt2));
			adapter.dialog.show();
		
	}
}
