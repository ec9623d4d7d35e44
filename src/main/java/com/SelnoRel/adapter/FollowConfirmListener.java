/*
 * Confirm-button handler for the unfollow dialog in RaceListAdapter. It calls toggleCollect for
 * the row at the stored position, then dismisses the dialog held in the adapter's
 * progressIndicator field.
 */
package com.SelnoRel.adapter;

import android.view.View;

import com.SelnoRel.model.MatchSubprime;

//确定按钮
class FollowConfirmListener implements View.OnClickListener
{
final FollowClickListener inner;
private final int position;

	FollowConfirmListener(FollowClickListener inner, int position)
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
		this.inner.adapter.toggleCollect((MatchSubprime) (this.inner.adapter.races.get(position)), position);
		this.inner.adapter.progressIndicator.dismiss();
	}
	
}
