/*
 * Handles taps on rows of the popup's list. It marks the tapped match or team as the single
 * selection and clears the previous selection in both lists. It records the index for switchList,
 * tells the SelectionListener and redraws the visible adapter; the owner's currentType decides
 * which list is read.
 */
package com.SelnoRel.screening;

import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.model.Team;

class ItemClickListener implements AdapterView.OnItemClickListener{
	
	final ScreeningPopup owner;
	
	ItemClickListener(ScreeningPopup outer){
		owner = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Taps on the header are ignored, so row position 3 maps to list index 2.
		if(position > 0){
			int arraysPos = position - 1; //列表第0项为头部
			if(owner.matchTypeKey.equals(owner.currentType)){
				// Both old selections are cleared, so at most one item across both lists carries
				// the selected flag.
				if(owner.selectedTeam != null){
					owner.selectedTeam.setSelected(false);
				}
				if(owner.selectedMatch != null){
					owner.selectedMatch.setSelected(false);
				}
				
				((com.SelnoRel.model.MatchLabel)owner.matchList.get(arraysPos)).setSelected(true);
				owner.selectedMatch = (com.SelnoRel.model.MatchLabel)owner.matchList.get(arraysPos);
				owner.matchIndex = arraysPos;
				
				owner.selectionListener.onSelected(owner.selectedMatch, null);
				owner.matchAdapter.notifyDataSetChanged();
			}else{
				if(owner.selectedTeam != null){
					owner.selectedTeam.setSelected(false);
				}
				if(owner.selectedMatch != null){
					owner.selectedMatch.setSelected(false);
				}
				
				((Team)owner.teamList.get(arraysPos)).setSelected(true);
				owner.selectedTeam = (Team)owner.teamList.get(arraysPos);
				owner.teamIndex = arraysPos;
				
			
				owner.selectionListener.onSelected(null, owner.selectedTeam);
				owner.teamAdapter.notifyDataSetChanged();
			}
			
		}
		
	}
	
}
