/*
 * Fills RankinglistActivity's rank and points labels from a user-rank response. On code 1 the
 * response's msg becomes the rank text, and the points come from the locally held
 * MyApplication.userInfo score, not from the response. Other codes change nothing, and errors that
 * reach showMessage are ignored.
 */
package com.SelnoRel.activity.quiz;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

/**
 * 用户排名加载的回调方法
 * */
class UserRankCallback implements MessageCallback {

    final RankinglistActivity activity;

    UserRankCallback(RankinglistActivity rankinglistActivity) {
        activity = rankinglistActivity;
    }

    //错误提示方法
    @Override
    public void showMessage(String str) {

    }

    //加载方法
    @Override
    public void showProgressMessage(String str, int i) {
        try {

            System.out.println("userInfo" + str);

            JSONObject decryptJSON = new JSONObject(str);

            if (1 == decryptJSON.getInt("code")) {
                activity.rankText.setText(decryptJSON.getString("msg"));
                // Appending the score to a StringBuilder turns the number into text for setText.
                activity.pointsText.setText(new StringBuilder().append(MyApplication.userInfo.getScore()).toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only parse or field errors reach this toast; a non-1 code stays silent.
            Toast.makeText(activity.getApplicationContext(), "用户排名", Toast.LENGTH_SHORT).show();
        }
    }
}
