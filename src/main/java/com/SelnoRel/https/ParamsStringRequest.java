/*
 * Volley string request that supplies a caller-given parameter map as its form parameters. Volley
 * encodes these into the body for POST and PUT requests.
 */
package com.SelnoRel.https;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class ParamsStringRequest extends StringRequest {
    /**
     * http请求参数
     */
    private final Map params;
    /**
     * HttpRequester的实例
     */
    final HttpRequester owner;

    ParamsStringRequest(HttpRequester requester, int method, String url,
                        Response.Listener<String> listener,
                        Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        owner = requester;
        this.params = params;
    }

    @Override
    protected Map getParams() {
        // The map is returned exactly as given. A null or empty map leaves Volley sending no body.
        return params;
    }
}
