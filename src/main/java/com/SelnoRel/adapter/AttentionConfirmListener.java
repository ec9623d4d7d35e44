/*
 * Confirm-button handler for the unfollow dialog. It takes the row at the stored position from the
 * adapter's items, starts cancelAttention for it, and then dismisses the dialog the adapter
 * currently holds.
 */
package com.SelnoRel.adapter;

import android.view.View;

import com.SelnoRel.model.MatchSubprime;

class AttentionConfirmListener implements View.OnClickListener
{
	final AttentionClickListener inner;
	private final int position;

	
	AttentionConfirmListener(AttentionClickListener inner, int position)
	{
		this.inner = inner;
		this.position = position;
	}

	
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		this.inner.adapter.cancelAttention((MatchSubprime) this.inner.adapter.items.get(position), position);
		this.inner.adapter.dialog.dismiss();
	}
	
}
