package com.SelnoRel.race;

import android.os.Handler;
import android.os.Message;

import com.SelnoRel.model.MatchLabel;
import com.SelnoRel.model.Team;

import java.util.Map;

class RaceMessageHandler extends Handler {
	final RaceListFragment2 fragment;

	RaceMessageHandler(RaceListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {


		// Only what 9999 carries filter changes; other messages go straight to super.
		if(msg.what == 9999){

			if (msg != null && msg.getData() != null) {
				System.out.println("我的关注收到消息");

				// With params, the label and team filters are applied and the list reloads at
				// once; without params, the reload is left for the next refreshData.
				if ( (Map) msg.getData().getSerializable("params") != null ) {

					// A missing MatchLabel or Team clears that filter to an empty string.
					fragment.matchLabelId = ((Map) msg.getData().getSerializable("params")).get("MatchLabel") != null ? (((MatchLabel)((Map) msg.getData().getSerializable("params")).get("MatchLabel")).getId() + "") : "";
					fragment.teamId = ((Map) msg.getData().getSerializable("params")).get("Team") != null ? (((Team)((Map) msg.getData().getSerializable("params")).get("Team")).getId() + "") : "";

					fragment.requestList("ScreenRefresh", false,fragment.matchLabelId);
					fragment.pendingRefresh = false;
				}else{
					fragment.pendingRefresh = true;
				}
			}
		}


		super.handleMessage(msg);
	}

}
