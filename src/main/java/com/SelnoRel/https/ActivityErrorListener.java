/*
 * Reports Volley failures for activity-based requests with a fixed data-load-failure message. It
 * stays silent when cached data or an offline notice already reached the callback, or when the
 * activity is finishing.
 */
package com.SelnoRel.https;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ActivityErrorListener implements Response.ErrorListener {
    final HttpRequester requester;
    private final MessageCallback callback;

    ActivityErrorListener(HttpRequester httpRequester, MessageCallback callback) {
        this.requester = httpRequester;

        this.callback = callback;

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (requester.reportErrors) {
            if (!requester.activity.isFinishing()) {
                System.out.println("error:" + volleyError.toString());
                callback.showMessage("数据加载失败");
            } else {
                Log.i("info", "界面已销毁");
            }
        }
        // The flag is reset even when the message was suppressed, so a suppression covers only one
        // failure.
        requester.reportErrors = true;
    }
}
