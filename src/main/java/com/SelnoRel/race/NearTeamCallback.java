/*
 * Receives the reply to TeamRaceListFragment's near-team request. A plain message ends the
 * refresh, shows a toast and reveals the list. A reply with code 1 fills nearTeamList from
 * data.list and starts SortNearTeamsTask on a new thread, which hands the sorted list to the
 * fragment's NearListHandler.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class NearTeamCallback implements MessageCallback {

    final TeamRaceListFragment fragment;

    NearTeamCallback(TeamRaceListFragment fragment) {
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
                    // Only a network result clears the list first; any other type appends the
                    // parsed entries to those already held.
                    fragment.nearTeamList.clear();
                }
                fragment.nearTeamList.addAll(MatchJsonParser.parseMatchGameList(obj.getJSONObject("data").getJSONArray("list")));
                // 开启线程排序
                new Thread(new SortNearTeamsTask(this)).start();
            }
            fragment.listView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.listView.onRefreshComplete();
        } finally {
            // Runs on success, on another code and on a parse error alike; only code 1 starts a
            // sort, so otherwise the shown rows stay unchanged.
            fragment.showList();
        }
    }


}
