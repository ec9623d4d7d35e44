/*
 * Takes the list sorted by SortRaceListTask on the thread that created this handler and copies it
 * into TeamNearListFragment's matchList, then calls setupAdapter and showList. Messages whose
 * "info" is not "paixu_OK" are ignored.
 */
package com.SelnoRel.race;

import android.os.Handler;
import android.os.Message;

import com.SelnoRel.model.MatchSubprime;

import java.util.List;

class RaceListHandler extends Handler {

    final TeamNearListFragment fragment;

    RaceListHandler(TeamNearListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if ("paixu_OK".equals(msg.getData().getString("info"))) {
            fragment.matchList.clear();
            fragment.matchList.addAll((List<MatchSubprime>)
                    msg.getData().getSerializable("list"));
            // 刷新配置
            fragment.setupAdapter();
            fragment.showList();
        }
    }
}
