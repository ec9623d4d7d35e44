/*
 * Switches tabs when the radio selection changes. The chosen tab turns green with its underline
 * shown, and the other turns black with its underline hidden. The chosen list is then loaded from
 * the server or, if it is already filled, shown again.
 */
package com.SelnoRel.screening;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

class TypeCheckListener implements RadioGroup.OnCheckedChangeListener{
	
	final ScreeningPopup owner;
	
	TypeCheckListener(ScreeningPopup outer){
		owner = outer;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == owner.matchRadio.getId()){
			owner.matchRadio.setTextColor(Color.rgb(0, 167, 134));
			owner.teamRadio.setTextColor(Color.BLACK);
			owner.teamLine.setVisibility(View.INVISIBLE);
			owner.matchLine.setVisibility(View.VISIBLE);
			if(owner.matchList.isEmpty()){
				owner.loadMatchTypes();
			}else{
				owner.switchList(owner.matchTypeKey);
			}
		}else if(checkedId == owner.teamRadio.getId()){
			owner.teamRadio.setTextColor(Color.rgb(0, 167, 134));
			owner.matchRadio.setTextColor(Color.BLACK);
			owner.teamLine.setVisibility(View.VISIBLE);
			owner.matchLine.setVisibility(View.INVISIBLE);
			// teamList stays empty until the first team reply has been sorted, so an empty list
			// means nothing has loaded yet.
			if(owner.teamList.isEmpty()){
				owner.loadTeamTypes();
			}else{
				owner.switchList(owner.teamTypeKey);
			}
		}
		
	}
}
