/*
 * Handles successful responses for requestWithContext. It parses the body as JSON, caches it in
 * preferences only when its code field equals 1, and then forwards it to the callback as network
 * data. If parsing fails, it neither caches nor forwards the body.
 */
package com.SelnoRel.https;

import com.SelnoRel.cache.AppPreferences;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

final class ContextResponseListener implements Response.Listener<String> {
    final HttpRequester requester;

    private final Map params;
    private final MessageCallback callback;
    private final String requestUrl;

    ContextResponseListener(HttpRequester httpRequester,String requestUrl,Map maps, MessageCallback callback) {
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
            // A body that is not a JSON object, or has no integer code, throws here and is caught
            // below, so the callback never sees it.
            JSONObject jo = new JSONObject(response);
            if(jo.getInt("code")==1) {
                String cache_key = requester.buildCacheKey(requestUrl, params);
                AppPreferences.getPreferences(requester.context)
                        .edit()
                        .putString(cache_key,
                                response).commit();
            }
            System.out.println(response);
            callback.showProgressMessage(response, HttpRequester.TYPE_NETWORK);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
