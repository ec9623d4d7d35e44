/*
 * Fills activity.stageProperties for the single-bet screen from the prop list reply. Code 1 parses
 * data.list through MatchJsonParser, clearing the list first only for the "refresh" action, so
 * other actions append. Other codes toast msg or a default. refreshList() then redraws the list,
 * and the finally block ends the pull-to-refresh state.
 */
package com.SelnoRel.activity.quiz;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class PropListCallback implements MessageCallback {
    final QuizBetActivity activity;
    /**
     * Only "refresh" clears before adding; any other action, null included, appends.
     */
    private final String action;

    PropListCallback(QuizBetActivity activity, String action) {
        super();
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void showMessage(String msg) {
        // onRefreshComplete() is called on both the failure and success paths, presumably to end the
        // pull-to-refresh state.
        activity.propListView.onRefreshComplete();
        Toast.makeText(activity.getApplicationContext(), "道具列表加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressMessage(String msg, int total_count) {

        String errorMsg = "道具列表加载失败";
        try {
            JSONObject strResult = new JSONObject(msg);
            if (1 == strResult.getInt("code")) {
                if ("refresh".equals(action)) {
                    // A missing data or list key throws after this clear. A refresh is then left
                    // with an empty list and no refreshList() call.
                    activity.stageProperties.clear();
                }
                activity.stageProperties.addAll(MatchJsonParser
                        .parseStagePropertyList(strResult.getJSONObject("data")
                                .getJSONArray("list")));
            } else {
                // Example: {"code":0,"msg":""} shows the default text, and the refreshList() below
                // still runs.
                errorMsg = "".equals(strResult.getString("msg")) ? "道具列表加载失败"
                        : strResult.getString("msg");
                Toast.makeText(activity.getApplicationContext(), errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
            activity.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), errorMsg,
                    Toast.LENGTH_SHORT).show();
        } finally {
            // This runs on success, on a server error and on an exception alike.
            activity.propListView.onRefreshComplete();
        }
    }
}
