/*
 * Handles a successful response for requestWithActivity. It caches the body under the
 * URL-and-parameter key only if the body contains a '{'. It then passes the body to the callback
 * as network data while the activity is still alive.
 */
package com.SelnoRel.https;

import android.util.Log;

import com.SelnoRel.cache.AppPreferences;
import com.android.volley.Response;

import java.util.Map;

final class JsonActivityResponseListener implements Response.Listener<String> {
    final HttpRequester requester;

    private final Map params;
    private final MessageCallback callback;
    private final String requestUrl;

    JsonActivityResponseListener(HttpRequester httpRequester,String requestUrl,Map maps, MessageCallback callback) {
        this.requester = httpRequester;
        this.requestUrl = requestUrl;
        this.params = maps;
        this.callback = callback;
    }

    @Override
    public void onResponse(String jsonObject) {
        handleResponse(jsonObject);
    }

    public void handleResponse(String response) {

        try {
            // A loose JSON test: any body with a brace anywhere is cached, while a plain-text
            // reply is sent to the callback but not stored.
            if(response.indexOf("{")>=0) {
                String cache_key = requester.buildCacheKey(requestUrl, params);
                AppPreferences.getPreferences(requester.activity)
                        .edit()
                        .putString(cache_key,
                                response).commit();
            }
            System.out.println("json"+response);

            if (!requester.activity.isFinishing()) {
                callback.showProgressMessage(response, HttpRequester.TYPE_NETWORK);

            } else {
                Log.i("info", "界面已销毁");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
