/*
 * Applies a page of replies from the server to MessageActivity. requestTag tells a refresh, a
 * next-page load and other loads apart. On code 1 it may clear dataList, updates pageIndex,
 * appends the parsed rows and sets a "record empty" view. After a parsed reply of either code the
 * adapter is updated, and refreshData runs on every outcome.
 */
package com.SelnoRel.activity.personal;

import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageRequestCallback implements MessageCallback {
    private final String requestTag;
    final MessageActivity activity;

    MessageRequestCallback(MessageActivity activity, String requestTag) {
        this.activity = activity;
        this.requestTag = requestTag;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, "请求发送失败，请检查网络是否通畅",
                Toast.LENGTH_SHORT).show();
        // refreshData runs on a send failure as well, matching the finally block used for replies.
        activity.refreshData();
    }

    @Override
    public void showProgressMessage(String message, int method) {
        try {
            JSONObject result = new JSONObject(message);
            if (result.getInt("code") == 1) {
                // A loadMore keeps the rows already there. Other loads clear them only for a
                // network result or the "refresh" tag, so a non-network result under another tag
                // is appended to the existing rows.
                if (!requestTag.equals("loadMore")) {
                    if (method == HttpRequester.TYPE_NETWORK || requestTag.equals("refresh")) {
                        activity.dataList.clear();
                    }
                }
                JSONObject data = result.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                // An empty loadMore page leaves pageIndex as it is and toasts that there is no
                // more data. A loadMore with rows moves it from 2 to 3, for example. Any other
                // load resets it to 1.
                if (list.length() <= 0 && "loadMore".equals(requestTag)) {
                    Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    if ("loadMore".equals(requestTag)) {
                        activity.pageIndex++;
                    } else {
                        activity.pageIndex = 1;
                    }
                }
                activity.dataList.addAll(MatchJsonParser.parsePostReplyList(list));
                TextView emptyView = new TextView(activity);
                emptyView.setText("记录为空");
                activity.listView.setEmptyView(emptyView);
            } else {
                Toast.makeText(activity.getApplicationContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }
            activity.updateAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.refreshData();
        }
    }
}
