/*
 * Routes messages posted to RaceListFragment's main-thread queue into changes of that fragment's
 * shared state. A message whose "info" is "paixu_OK" carries a sorted match list that replaces the
 * fragment's items and redraws them. Other messages are told apart by their what code: 9999
 * carries filter parameters that start a new match request, and 8888 carries attention counts that
 * are merged into the items already shown.
 */
package com.SelnoRel.race;

import android.os.Handler;
import android.os.Message;

import com.SelnoRel.model.Team;
import com.SelnoRel.model.MatchLabel;
import com.SelnoRel.model.MatchSubprime;

import java.util.List;
import java.util.Map;

class BrowseMessageHandler extends Handler {

    final RaceListFragment fragment;

    BrowseMessageHandler(RaceListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The sorted-list check comes first, so a message carrying "paixu_OK" is never read as a
        // filter or count update, whatever its what code.
        if ("paixu_OK".equals(msg.getData().getString("info"))) {
            fragment.items.clear();
            fragment.items.addAll((List<MatchSubprime>)
                    msg.getData().getSerializable("list"));
            // Fewer than ten entries, for example 7, marks the fragment as needing a refresh; ten
            // or more leaves the flag as it was.
            if (fragment.items.size() < 10) {
                fragment.needsRefresh = true;
            }
            // 刷新配置
            fragment.refreshAdapter();
            fragment.showContent();
        } else {
            if (msg.what == 9999) {
                if (msg != null && msg.getData() != null) {
                    System.out.println("赛程浏览收到消息");
                    Map<String, Object> map = (Map<String, Object>) msg
                            .getData().getSerializable("params");
                    if (map != null) {
                        // Each filter id becomes a string, and an absent entry becomes the empty
                        // string, so requestMatches always receives a non-null label.
                        fragment.matchLabel=(map
                                .get("MatchLabel") == null ? ""
                                : ((MatchLabel) (map
                                .get("MatchLabel"))).getId()+ "");
                        fragment.teamId= (map.get("Team") == null ? ""
                                : ((Team) (map.get("Team"))).getId()+ "");

                        fragment.requestMatches("ScreenRefresh", false,fragment.matchLabel);
                        fragment.needsReload = true;
                        fragment.allowLoad = false;
                    } else {
                        // With no parameters, no request is made here; these flags, one of them
                        // static and so shared by every RaceListFragment, leave the load to the
                        // fragment.
                        fragment.allowLoad = true;
                        RaceListFragment.loginRefreshPending = true;
                        fragment.pendingLoad = true;
                    }
                }
            } else if (msg.what == 8888) {//比赛
                if (msg.getData() != null) {
                    Map<Integer, Integer> map = (Map<Integer, Integer>) msg
                            .getData().getSerializable("params");
                    if (map != null) {
                        // Each key is a match game id and its value is the new attention count.
                        // For {12: 40}, every listed item with id 12 gets 40, and the adapter is
                        // notified once per matched item.
                        for (int key : map.keySet()) {
                            int k = key;
                            int value = map.get(key);

                            for (int i = 0; i < fragment.items.size(); i++) {
                                if (((MatchSubprime) fragment.items.get(i)).getMatchGamesId() == k) {
                                    ((MatchSubprime) fragment.items.get(i)).setAttentionCount(value);
                                    fragment.raceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        }
        super.handleMessage(msg);
    }
}
