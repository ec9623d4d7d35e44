/*
 * Runs on the thread that created it, which is the main thread when TeamRaceListFragment builds
 * it, and takes the list sorted by SortNearTeamsTask: it replaces raceList with that list, then
 * calls refreshList and showList. Messages without "paixu_OK" are ignored.
 */
package com.SelnoRel.race;

import android.os.Handler;
import android.os.Message;

import com.SelnoRel.model.MatchSubprime;

import java.util.List;

class NearListHandler extends Handler {

    final TeamRaceListFragment fragment;

    NearListHandler(TeamRaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if ("paixu_OK".equals(msg.getData().getString("info"))) {
            fragment.raceList.clear();
            fragment.raceList.addAll((List<MatchSubprime>)
                    msg.getData().getSerializable("list"));
            // 刷新配置
            fragment.refreshList();
            fragment.showList();
        }
    }
}
