/*
 * Handles a successful Volley string response for requests sent by requestWithCacheAndTimeout. It
 * first stores the raw body in app preferences, under the key built from the request URL and
 * parameters. It then hands the body to the callback as network data, but only if the activity is
 * still alive. Unlike the JSON listener, it caches every body without looking at its content, and
 * it writes the cache even when the activity is finishing.
 */
package com.SelnoRel.https;

import android.util.Log;

import com.SelnoRel.cache.AppPreferences;
import com.android.volley.Response;

import java.util.Map;

final class ActivityCacheListener implements Response.Listener<String> {
    final HttpRequester requester;

    private final Map params;
    private final MessageCallback callback;
    private final String requestUrl;

    ActivityCacheListener(HttpRequester httpRequester,String requestUrl,Map maps,MessageCallback callback) {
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

            // The key uses the bare URL and the same parameter map that the request method used
            // for its cache lookup, so later reads find this entry.
            String cache_key = requester.buildCacheKey(requestUrl, params);
            AppPreferences.getPreferences(requester.activity)
                    .edit()
                    .putString(cache_key,
                            response).commit();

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
