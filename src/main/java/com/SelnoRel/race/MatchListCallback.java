/*
 * Turns the HTTP reply to a MatchListFragment page request into list updates. A reply with code 1
 * moves the fragment's page counters according to the stored action, appends the parsed games to
 * rawMatches and hands sorting to MatchSortTask, whose handler message later refills the shown
 * list. Any other code, a parse error or a failed send only shows a toast. Every path stops the
 * refresh animation and reveals the list.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class MatchListCallback implements MessageCallback {
    final MatchListFragment fragment;
    /**
     * The action string loadMatches was called with, such as "loadMore", "refresh" or
     * "ScreenRefresh"; it selects how the page counters move.
     */
    private final String requestAction;

    MatchListCallback(MatchListFragment fragment,
                      String requestAction) {
        this.fragment = fragment;
        this.requestAction = requestAction;
    }

    @Override
    public void showMessage(String message) {
        this.fragment.listView.onRefreshComplete();
        this.fragment.dismissPopup();
        Toast.makeText(this.fragment.getActivity(),
                "请求发送失败，请检查获取是否通畅", Toast.LENGTH_SHORT).show();
        this.fragment.showList();
    }

    @Override
    public void showProgressMessage(String response, int source) {
        String msg = "数据加载失败";
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 1) {
                JSONArray jsonArray = json.getJSONObject("data")
                        .getJSONArray("list");
                // An empty loadMore page only shows a toast and leaves the counters alone.
                // Otherwise refresh lowers pageIndex, and loadMore raises loadMorePageIndex (2
                // becomes 3, so the next pull-up asks for page 3). Any other action sets pageIndex
                // to 0.
                if ("loadMore".equals(this.requestAction)
                        && jsonArray.length() == 0) {
                    Toast.makeText(this.fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT)
                            .show();
                } else if ("refresh".equals(this.requestAction)) {
                    this.fragment.pageIndex--;
                } else if ("loadMore".equals(this.requestAction)) {
                    this.fragment.loadMorePageIndex++;
                } else {
                    this.fragment.pageIndex = 0;
                }

                // Clearing happens only for a network-sourced reply. resetList then drops to
                // false, so later pages append instead of replacing.
                if ((this.fragment.resetList)
                        && (source == HttpRequester.TYPE_NETWORK)) {
                    this.fragment.rawMatches.clear();
                    this.fragment.resetList = false;
                }

                this.fragment.rawMatches.addAll(MatchJsonParser
                        .parseMatchGameList(jsonArray));
                new Thread(new MatchSortTask(this)).start();
            } else {
                if ("".equals(json.optString("msg", ""))) {
                    msg = "数据加载失败";
                } else {
                    msg = json.getString("msg");
                }

                Toast.makeText(this.fragment.getActivity(), msg, Toast.LENGTH_SHORT)
                        .show();
            }

            this.fragment.listView.onRefreshComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            this.fragment.listView.onRefreshComplete();
            Toast.makeText(this.fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        } finally {
            // dismissPopup and showList sit in finally, so they run however the parsing ends.
            this.fragment.dismissPopup();
            this.fragment.showList();
        }
    }
}
