/*
 * Receives the stage property list for the multi-bet screen. On code 1 it parses data.list with
 * MatchJsonParser and appends the result to activity.stageProperties, clearing the list first when
 * the action is "refresh". Other codes toast the server msg or a default. refreshList() and
 * onRefreshComplete() then update the list view.
 */
package com.SelnoRel.activity.quiz;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class BetsPropListCallback implements MessageCallback {
    final QuizBetsActivity activity;
    /**
     * Only "refresh" changes behaviour; any other value, null included, appends.
     */
    private final String action;

    BetsPropListCallback(QuizBetsActivity activity, String action) {
        super();
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void showMessage(String msg) {
        // onRefreshComplete() is called on a network failure as well, so the refresh indicator ends.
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
                    // If data or list is missing, the exception is thrown after this clear. A
                    // refresh then ends with an emptied list, and refreshList() is skipped.
                    activity.stageProperties.clear();
                }
                activity.stageProperties.addAll(MatchJsonParser
                        .parseStagePropertyList(strResult.getJSONObject("data")
                                .getJSONArray("list")));
            } else {
                errorMsg = "".equals(strResult.getString("msg")) ? "道具列表加载失败"
                        : strResult.getString("msg");
                Toast.makeText(activity.getApplicationContext(), errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
            // This is reached on code 1 and on other codes alike, so the list view is redrawn even
            // after a server error.
            activity.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), errorMsg,
                    Toast.LENGTH_SHORT).show();
        } finally {
            // This sits in finally so the pull-to-refresh indicator stops on parse errors too.
            activity.propListView.onRefreshComplete();
        }
    }
}
