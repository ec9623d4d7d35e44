/*
 * Loads the current user's data for the multi-bet screen and shows the score. On code 1,
 * MatchJsonParser.parseCurrentUser reads the data object. The score from MyApplication.userInfo is
 * then formatted into pointsHint and rendered as HTML in userCurrentText. Any other code changes
 * nothing and shows no message.
 */
package com.SelnoRel.activity.quiz;

import android.text.Html;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class BetsUserInfoCallback implements MessageCallback {
    final QuizBetsActivity activity;

    BetsUserInfoCallback(QuizBetsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(activity.getApplicationContext(), "用户信息加载失败，请确认网络是否通畅", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressMessage(String msg, int total_count) {

        try {
            // Writes the raw reply to standard output before parsing.
            System.out.println("userInfo"+msg);
            JSONObject strResult = new JSONObject(msg);
            if (1 == strResult.getInt("code")) {
                // 获取用户信息
                MatchJsonParser.parseCurrentUser(strResult.getJSONObject("data"));
                // A null MyApplication.userInfo here throws and ends in the catch toast.
                activity.userCurrentText.setText(Html
                        .fromHtml(String.format(activity.pointsHint,
                                MyApplication.userInfo.getScore())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "用户信息加载",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
