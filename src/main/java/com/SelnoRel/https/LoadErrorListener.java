/*
 * Volley error listener for HttpRequester that shows a load-failure message to the user unless
 * errors are suppressed. The suppression is one-shot: when reportErrors is false, a single error
 * is ignored and reporting is switched back on.
 */
package com.SelnoRel.https;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadErrorListener implements Response.ErrorListener {
    /**
     * HttpRequester的实例
     */
    final HttpRequester owner;
    private final MessageCallback callback;

    LoadErrorListener(HttpRequester requester, MessageCallback callback) {
        owner = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.reportErrors) {
            // Skips the user message while the activity is finishing, so no message is shown for a
            // screen that is closing.
            if (!owner.activity.isFinishing()) {
                System.out.println("error:" + error.toString());
                callback.showMessage("数据加载失败");
            } else {
                Log.i("info", "界面已销毁");
            }
        }
        // This runs on every error, so any suppression set on the owner lasts for exactly one
        // failure.
        owner.reportErrors = true;

    }

}
