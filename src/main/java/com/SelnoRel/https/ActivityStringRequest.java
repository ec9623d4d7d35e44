/*
 * A Volley StringRequest whose form fields come from the caller's map. Volley reads getParams only
 * when it builds a request body, such as for POST, so for GET the map travels only in the URL.
 */
package com.SelnoRel.https;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class ActivityStringRequest extends StringRequest {
    final HttpRequester requester;
    private final Map params;

    ActivityStringRequest(HttpRequester httpRequester, int i, String s, Response.Listener<String> listener, Response.ErrorListener errorListener,Map parms) {
        super(i, s, listener, errorListener);
        this.requester = httpRequester;
        this.params = parms;
    }

    @Override
    protected Map<String, String> getParams() {

        return params;
    }
}
