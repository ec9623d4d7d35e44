/*
 * Receives the ranking-list response for RankinglistActivity, turns it into entries in the
 * activity's rankList and asks the activity to redraw the list. On code 1, a response of type
 * HttpRequester.TYPE_NETWORK replaces the list, while any other type appends to it; other codes
 * show the server's msg. Both callbacks end by dismissing the activity's popup.
 */
package com.SelnoRel.activity.quiz;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

/**
 * 加载排行榜列表方法
 * */
class RankingListCallback implements MessageCallback {

    final RankinglistActivity activity;

    RankingListCallback(RankinglistActivity rankinglistActivity) {
        activity = rankinglistActivity;
    }

    //显示错误的方法
    @Override
    public void showMessage(String str) {
        activity.dismissPopup();
        Toast.makeText(activity.getApplicationContext(), "会员信息获取失败，请检查网络是否通畅", Toast.LENGTH_SHORT).show();
    }


    //加载的请求方法
    @Override
    public void showProgressMessage(String str, int i) {
        // Fallback text, shown when the JSON cannot be parsed or when the server sends an empty
        // msg.
        String message = "数据加载失败";
        try {
            JSONObject jsonObject = new JSONObject(str);

            if (1 == jsonObject.getInt("code")) {
                // Only network responses clear the list first, so a later network result replaces
                // what an earlier one added instead of duplicating it.
                if (HttpRequester.TYPE_NETWORK == i) {
                    activity.rankList.clear();
                }
                activity.rankList.addAll(MatchJsonParser.parseRankingList(jsonObject.getJSONObject("data").getJSONArray("list")));
            }else {
                message = ("".equals(jsonObject.getString("msg")))? "数据加载失败":jsonObject.getString("msg");
                Toast.makeText(activity.getApplicationContext(),message,Toast.LENGTH_SHORT).show();
            }

            // Runs after success and after a server error, but is skipped when parsing throws.
            activity.bindList();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } finally {
            // In finally, so the popup closes even when parsing fails.
            activity.dismissPopup();
        }

    }
}
