/*
 * Handles the reply to a collect or uncollect request for NewsDetailActivity. On code 1 it shows a
 * toast, sets the tag and icon of collectButton, and writes actionType into owner.news. On any
 * other code it shows the server's "msg" or a default text.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.activity.R;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class NewsCollectCallback implements MessageCallback {

    final NewsDetailActivity owner;
    /**
     * 1 means collect and any other value means cancel; this one value picks the toast text, the
     * button tag and the stored collect state.
     */
    private final int actionType;

    NewsCollectCallback(NewsDetailActivity owner, int type) {
        this.owner = owner;
        this.actionType = type;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(owner.getApplicationContext(), "收藏失败",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressMessage(String message, int msg) {
        String errorMsg = "收藏失败";
        try {
            JSONObject json = new JSONObject(message);
            if (json.getInt("code") == 1) {
                Toast.makeText(owner.getApplicationContext(),
                        actionType == 1 ? "收藏成功" : "取消成功",
                        Toast.LENGTH_SHORT).show();
                if (actionType == 1) {
                    // NewsDetailClickListener reads this tag: 0 sends a collect request, and any
                    // other value asks whether to cancel.
                    owner.collectButton.setTag(1);
                    owner.collectButton
                            .setImageResource(R.drawable.collect_hl);
                } else {
                    owner.collectButton.setTag(0);
                    owner.collectButton
                            .setImageResource(R.drawable.btn_navigation_collect);
                }
                owner.news.setCollectState(actionType);
            } else {
                // An empty msg falls back to the default text. A missing msg makes getString
                // throw, and the catch shows the default instead.
                errorMsg = "".equals(json.getString("msg")) ? "收藏失败" : json
                        .getString("msg");
                Toast.makeText(owner.getApplicationContext(), errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(owner.getApplicationContext(), errorMsg,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
