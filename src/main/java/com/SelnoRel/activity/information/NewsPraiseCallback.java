/*
 * Handles the praise reply for NewsDetailActivity. On code 1 it increments the owner's praise
 * count, shows it, and copies it into owner.news. On any other code it shows the server's msg or a
 * default text. showMessage covers a failed request with the default text.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class NewsPraiseCallback implements MessageCallback {

    final NewsDetailActivity owner;

    NewsPraiseCallback(NewsDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(owner.getApplicationContext(), "称赞失败",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressMessage(String message, int msg) {
        String errorMsg = "称赞失败";
        try {
            JSONObject json = new JSONObject(message);
            if (json.getInt("code") == 1) {
                // The prefix increment updates owner.praiseCount before it is displayed, so 5
                // becomes 6 in both the field and the view.
                owner.praiseCountView
                        .setText(new StringBuilder(String.valueOf(++owner.praiseCount)).toString());
                owner.news.setPraiseCount(owner.praiseCount);
                Toast.makeText(owner.getApplicationContext(), "操作成功",
                        Toast.LENGTH_SHORT).show();
            } else {
                // An empty msg gives the default text; a missing msg throws, and the catch shows
                // the default.
                errorMsg = "".equals(json.getString("msg")) ? "称赞失败" : json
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
