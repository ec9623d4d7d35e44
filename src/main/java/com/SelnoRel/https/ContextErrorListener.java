/*
 * Passes the Volley error's own message to the callback unless reporting was suppressed by a cache
 * hit or offline notice, then turns reporting back on for later requests.
 */
package com.SelnoRel.https;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ContextErrorListener implements Response.ErrorListener {
    final HttpRequester requester;
    private final MessageCallback callback;

    ContextErrorListener(HttpRequester httpRequester, MessageCallback callback) {
        this.requester = httpRequester;

        this.callback = callback;

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (requester.reportErrors) {

                callback.showMessage(volleyError.getMessage());

        }
        requester.reportErrors = true;
    }
}
