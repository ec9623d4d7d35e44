/*
 * Closes the full-screen image activity when its close view is clicked.
 */
package com.SelnoRel.activity.information;

import android.view.View;

class NewsImageCloseListener implements View.OnClickListener{

	final NewsImageActivity owner;
	
	NewsImageCloseListener(NewsImageActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.finish();
	}
	
}
