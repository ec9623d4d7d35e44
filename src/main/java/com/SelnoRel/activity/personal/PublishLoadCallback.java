/*
 * Turns the server's answer for one page of the user's posts into list contents, working through
 * the activity's postList, page, listView and loadingBar fields. A failed send shows a network
 * toast. An answer with code 1 updates the list and the page counter. Any other code shows the
 * server's msg. Both kinds of answer end the pull-to-refresh state and hide the loading bar.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of the posts the user published; requestTag chooses between replacing and appending.
 */
class PublishLoadCallback implements MessageCallback{
    /**
     * Compared against "loadMore" and "refresh"; any other tag acts as a first load that clears
     * the list only when the answer came from the network.
     */
    private final String requestTag;

    PublishLoadCallback(MyPublishPostActivity activity, String requestTag) {
        this.activity = activity;
        this.requestTag = requestTag;
    }

    @Override
    public void showMessage(String message) {
        // No server text is available here, so a fixed network message is shown and the refresh
        // state is still ended.
        Toast.makeText(activity.getApplicationContext(), "请求发送失败，请检查网络是否通畅",
                Toast.LENGTH_SHORT).show();
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showProgressMessage(String message, int method) {
        String errorMsg = "数据加载失败";
        try {
            JSONObject result = new JSONObject(message);
            if (result.getInt("code") == 1) {
                // A loadMore answer never clears the list. Other tags clear it when the answer
                // came by the network method or the tag is refresh. Otherwise the new items are
                // appended to the old ones.
                if (!requestTag.equals("loadMore")) {
                    if (method == HttpRequester.TYPE_NETWORK || requestTag.equals("refresh")) {
                        activity.postList.clear();
                    }
                }
                JSONObject data = result.getJSONObject("data");
                JSONArray listArray = data.getJSONArray("list");
                // An empty loadMore page leaves the counter unchanged, so page 3 with an empty
                // answer stays 3.
                if ("loadMore".equals(requestTag) && listArray.length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    if ("loadMore".equals(requestTag)) {
                        activity.page++;
                    } else {
                        // Any answer that is not loadMore resets the counter to the first page,
                        // even when its list is empty.
                        activity.page = 1;
                    }
                }
                // Runs for empty lists too and then adds nothing.
                activity.postList.addAll(MatchJsonParser.parsePostList(listArray));
            } else {
                // An empty msg falls back to the default text. If msg is absent, getString throws,
                // and the catch shows the same default toast.
                if ("".equals(result.getString("msg"))) {
                    errorMsg = "数据加载失败";
                } else {
                    errorMsg = result.getString("msg");
                }
                Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            activity.updateAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        } finally {
            activity.listView.onRefreshComplete();
            activity.loadingBar.setVisibility(android.view.View.GONE);
        }
    }

    final MyPublishPostActivity activity;
}
