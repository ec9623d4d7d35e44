/*
 * Same role as the activity request type: a Volley StringRequest that supplies the caller's map as
 * form parameters, which Volley reads only for methods that send a body, such as POST.
 */
package com.SelnoRel.https;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class ContextStringRequest extends StringRequest {
    final HttpRequester requester;
    private final Map params;

    ContextStringRequest(HttpRequester httpRequester, int i, String s, Response.Listener<String> listener, Response.ErrorListener errorListener,Map parms) {
        super(i, s, listener, errorListener);
        this.requester = httpRequester;
        this.params = parms;
    }

    @Override
    protected Map<String, String> getParams() {

        return params;
    }
}
