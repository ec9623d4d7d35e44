/*
 * Filter pick handler: it puts the chosen match label and team into a map, sends it with code 9999
 * to the racescreen handler, then closes the race screen's popup menu.
 */
package com.SelnoRel.activity.race;

import com.SelnoRel.model.MatchLabel;
import com.SelnoRel.model.Team;
import com.SelnoRel.screening.SelectionListener;
import com.SelnoRel.util.HandlerRegistry;

import java.util.HashMap;
import java.util.Map;

class RacePickListener implements SelectionListener {
	final RaceActivity host;

	RacePickListener(RaceActivity activity) {
		this.host = activity;
	}

	@Override
	public void onSelected(MatchLabel label, Team team) {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("MatchLabel", label);
		dataMap.put("Team", team);

		HandlerRegistry.getInstance().sendMessage2("racescreen", dataMap, 9999);

		host.popupWindow.dismiss();
	}
}
