/*
 * Handles the reply to TeamNearListFragment's match request. A plain message ends the
 * pull-to-refresh, shows a toast and reveals the list. A reply whose code is 1 fills historyList
 * from data.list and starts SortRaceListTask on a new thread. That task posts the sorted list to
 * the fragment's sorter handler for display.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

/**
 * 处理比赛列表的回调，主要是做一些异步线程中UI通知动作
 */
class RaceListCallback implements MessageCallback {

    final TeamNearListFragment fragment;

    RaceListCallback(TeamNearListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showMessage(String msg) {
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT)
                .show();
        fragment.showList();
    }

    @Override
    public void showProgressMessage(String msg, int type) {

        try {
            JSONObject obj = new JSONObject(msg);
            if (1 == obj.getInt("code")) {// 成功
                // 重新从网络上获取
                if (HttpRequester.TYPE_NETWORK == type) {
                    // Only a network result clears historyList first; any other type appends the
                    // parsed entries to those already held.
                    fragment.historyList.clear();
                }
                fragment.historyList.addAll(MatchJsonParser.parseMatchGameList(obj.getJSONObject("data").getJSONArray("list")));
                // 开启线程排序
                new Thread(new SortRaceListTask(this)).start();
            }
            fragment.listView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.onRefreshComplete();
        } finally {
            // Runs on success, on another code and on a parse error; only code 1 starts a sort, so
            // otherwise the rows shown stay as they were.
            fragment.showList();
        }
    }


}
