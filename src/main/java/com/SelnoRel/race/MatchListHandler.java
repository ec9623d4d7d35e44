/*
 * Receives messages for MatchListFragment. A sorted-list message from MatchSortTask replaces
 * matches and redraws. A message with what 9999 either reloads with a new matchLabel or defers the
 * reload.
 */
package com.SelnoRel.race;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

class MatchListHandler extends Handler {
    final MatchListFragment fragment;

    MatchListHandler(MatchListFragment fragmentTemp) {
        this.fragment = fragmentTemp;
    }

    @Override
    public void handleMessage(Message msg) {
        // The "paixu_OK" info value marks a message built by MatchSortTask.
        if ((msg.getData() != null)
                && ("paixu_OK".equals(msg.getData().getString("info")))) {
            fragment.matches.clear();
            fragment.matches.addAll((List) msg.getData().getSerializable(
                    "list"));
            fragment.updateAdapter();
            fragment.showList();
        } else if ((msg.what == 9999) && (msg != null) && (msg.getData() != null)) {// 信息中心
            // 接收到
            // 刷新消息
            System.out.println("赛程表收到消息");
            Map params = (Map) msg
                    .getData().getSerializable("params");
            // Without a params map the reload is deferred: pendingRefresh makes the fragment's
            // refreshData load later.
            if (params != null) {
                fragment.matchLabel = (com.SelnoRel.model.Match) ((Map) msg
                        .getData()
                        .getSerializable("params")).get("matchLabel");

                fragment.loadMatches("ScreenRefresh", false,
                        fragment.matchLabel);
                fragment.resetList = true;
                fragment.pendingRefresh = false;
            } else {
                fragment.pendingRefresh = true;
            }
        }
        super.handleMessage(msg);
    }
}
