/*
 * Caches the name text and check icon of one list row, so recycled rows skip findViewById.
 */
package com.SelnoRel.screening;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
	
	final ScreeningPopup owner;
	
	ViewHolder(ScreeningPopup outer){
		owner = outer;
	}
	
	 TextView nameView; // 名称
	 ImageView checkIcon;
}
