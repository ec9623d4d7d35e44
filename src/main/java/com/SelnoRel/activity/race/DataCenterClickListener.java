/*
 * Click handler for the data-center screen: the back button finishes the activity, and any other
 * view is taken as a menu item whose tag is sent as the match label before the host switches
 * menus.
 */
package com.SelnoRel.activity.race;

import android.view.View;

import com.SelnoRel.adapter.RaceListAdapter;
import com.SelnoRel.util.HandlerRegistry;

import java.util.HashMap;
import java.util.Map;

class DataCenterClickListener implements View.OnClickListener {
	final DataCenterActivity host;

	DataCenterClickListener(DataCenterActivity activity) {
		this.host = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == host.backButton.getId()) {
			// When a collect action is pending, an empty map is sent with code 9999 to the
			// racescreen handler and the flag is reset before leaving.
			if (RaceListAdapter.isCollecting) {
				Map<String, Object> dataMap = new HashMap<String, Object>();
				HandlerRegistry.getInstance().sendMessage2("racescreen", dataMap, 9999);
				RaceListAdapter.isCollecting = false;
			}
			host.finish();
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("matchLabel", v.getTag());
			HandlerRegistry.getInstance().sendMessage2("dataCenter", map, 9999);
			host.changeMenu(v);
		}
	}
}
