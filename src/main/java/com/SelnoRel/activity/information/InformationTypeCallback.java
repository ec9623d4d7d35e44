/*
 * Receives the news-type list response. On code 1 it fills owner.menuItems from the "data" object,
 * rebuilds the menu and the pages, and schedules owner.delayedTask after 1000 ms. Other codes and
 * parse errors are only logged.
 */
package com.SelnoRel.activity.information;

import android.util.Log;

import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONObject;

class InformationTypeCallback implements MessageCallback {

    final InformationActivity owner;

    InformationTypeCallback(InformationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void showMessage(String message) {
        Log.i("getNewsTypeList", message);
    }

    @Override
    public void showProgressMessage(String message, int type) {
        try {
            JSONObject json = new JSONObject(message);
            if (json.getInt("code") == 1) {
                // Only a network response clears menuItems and pages first. Any other type appends
                // to what is already there, so a network reply after an earlier load replaces the
                // list instead of duplicating it.
                if(type == HttpRequester.TYPE_NETWORK)
                {
                    owner.menuItems.clear();
                    owner.pages.clear();
                }
                owner.menuItems.addAll(MatchJsonParser.parseNewsTypeList(json
                        .getJSONObject("data")));
                owner.buildMenu();
                owner.initPages();
                owner.handler.postDelayed(owner.delayedTask, 1000);
            } else {
                Log.i("getNewsTypeList", "加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
