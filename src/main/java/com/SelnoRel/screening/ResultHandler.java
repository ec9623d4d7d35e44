/*
 * Receives the sorted team data from SortTask on the thread that created the popup. It rebuilds
 * teamList as a "全部" entry followed by the sorted teams, then shows the team list; messages
 * without the "paixu_OK" info are ignored.
 */
package com.SelnoRel.screening;

import android.os.Handler;
import android.os.Message;

import com.SelnoRel.model.Team;

import java.util.List;

class ResultHandler extends Handler{
	final ScreeningPopup owner;
	
	ResultHandler(ScreeningPopup outer){
		owner = outer;
	}
	
	public void handleMessage(Message msg){
		String info = msg.getData().getString("info");
		if("paixu_OK".equals(info)){
			owner.teamList.clear();

            owner.teamList.add(new Team(0,"全部","全部"));
            owner.teamList.addAll((List) msg.getData().getSerializable("list"));
            owner.switchList(owner.teamTypeKey);
		}
	}
}
