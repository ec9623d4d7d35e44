/*
 * Closes the popup when its overlay layout is tapped.
 */
package com.SelnoRel.screening;

import android.view.View;

class OverlayClickListener implements View.OnClickListener{
	
	final ScreeningPopup owner;
	
	OverlayClickListener(ScreeningPopup outer){
		owner = outer;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
	
}
