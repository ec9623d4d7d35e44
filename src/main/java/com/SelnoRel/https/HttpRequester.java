/*
 * Builds and sends Volley string requests for screens, backed by a response cache kept in
 * preferences. Each entry point adds a Hash signature to the parameters: only for GET in the
 * activity variants, and always in the context variant. For GET it then encodes the parameters
 * into a query string. It may deliver a cached body first, and then either reports that the device
 * is offline or queues a request whose listeners write the cache and call back. The listeners
 * reach back into this object for the activity or context, the cache-key builder and the
 * reportErrors flag, so one instance carries state between a request and its callbacks.
 */
package com.SelnoRel.https;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.cache.VolleyQueue;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.NetworkUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpRequester {
    /**
     * Tag passed to showProgressMessage for data read from the preference cache, while
     * TYPE_NETWORK marks a live response.
     */
    public static int TYPE_CACHE = 1;

    public static int TYPE_NETWORK = 2;

    /**
     * Set by the activity request methods and read by their listeners to reach preferences and to
     * check isFinishing.
     */
    Activity activity;

    Context context;

    /**
     * Cleared once cached data or an offline notice has been shown, so the error listeners stay
     * quiet; each error listener sets it back to true afterwards.
     */
    boolean reportErrors = true;
    private boolean useCache = true;
    private RequestQueue requestQueue;

    private List pendingRequests = new ArrayList();
    /**
     * Timeout in milliseconds for the activity-based methods; requestWithContext uses its own
     * fixed value.
     */
    private int timeoutMs = 20 * 1000;

    public HttpRequester() {
    }

    public HttpRequester(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
    }


    // Cache key derived from the URL and all request parameters.
    final String buildCacheKey(String url, Map params) {
        for(String param : (Set<String>) params.keySet()) {
            url = new StringBuilder(String.valueOf(url))
                    .append("&").append(param)
                    .append("=").append((String) params.get(param))
                    .toString();
        }
        return DateUtil.md5(url);
    }

    public void setTimeout(int timeout) {
        this.timeoutMs = timeout;
    }

    /**
     * Method "get" builds a query string; any other value sends a POST with the map as form
     * fields. The callback can be called twice: once with cached data and once with the network
     * body.
     */
    public void requestWithActivity(final String url, final Map params, String method,
                               Activity activity, final MessageCallback callback, boolean useCache) {
        try {
            String all_url = url;
            if ("get".equals(method)) {
                // The signature is put into the caller's map itself, so it also appears in the
                // query string and the cache key.
                params.put("Hash", DateUtil.signParams(params));
                StringBuffer buffer = new StringBuffer(url);
                for(String param : (Set<String>) params.keySet()) {
                    // The buffer equals the bare URL only before the first entry, so the first
                    // entry gets '?' and the rest get '&'. For example, {id=5, q=a b} gives
                    // ?id=5&q=a+b, and an empty or null value gives key= with nothing after it.
                    if(url.equals(buffer.toString())) {
                        buffer.append(new StringBuilder("?").append(param).append("=").append(TextUtils.isEmpty((CharSequence) params.get(param))
                                ? "" : URLEncoder.encode((String) params.get(param), "UTF-8")).toString());
                    } else {
                        buffer.append(new StringBuilder("&").append(param).append("=").append(TextUtils.isEmpty((CharSequence) params.get(param))
                                ? "" : URLEncoder.encode((String) params.get(param), "UTF-8")).toString());
                    }
                }
                all_url = buffer.toString();
                System.out.println(all_url);
            }
            this.activity = activity;
            this.useCache = useCache;
            System.out.println("是否缓存" + useCache);
            if (this.useCache) {
                // The lookup uses the bare URL, not the query-string URL, so it matches the key
                // the success listener writes.
                String cache = AppPreferences.getPreferences(this.activity).getString(buildCacheKey(url, params), "");
                System.out.println("获得缓存数据" + cache);
                if (!"".equals(cache)) {
                    if (!activity.isFinishing()) {
                        System.out.println("cache:" + cache);
                        callback.showProgressMessage(cache, TYPE_CACHE);
                        reportErrors = false;
                    } else {
                        Log.i("info", "界面已销毁");
                    }
                }
            }

            // With no network, nothing is queued, so only cached data, if any, and the offline
            // notice reach the callback.
            if (this.activity != null && !NetworkUtil.isNetworkAvailable(activity)) {

                System.out.println(all_url);
                if (!activity.isFinishing()) {
                    callback.showMessage("当前处于离线状态");
                    reportErrors = false;
                } else {
                    Log.i("info", "界面已销毁");
                }
            } else {
                ActivityStringRequest jsObjRequest = new ActivityStringRequest(this, (!"get".equals(method) ? Request.Method.POST : Request.Method.GET), all_url, new JsonActivityResponseListener(this, url, params, callback), new ActivityErrorListener(this, callback),params);
                // Volley's own HTTP cache is off, because responses are cached in preferences by
                // the listener.
                jsObjRequest.setShouldCache(false);
                // One retry with multiplier 1.0: Volley adds timeout times multiplier, so the
                // default waits 20000 ms and then 40000 ms.
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0F));
                VolleyQueue.getRequestQueue(this.activity).add(jsObjRequest);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the activity variant, this always signs the parameters, even for POST, and delivers
     * cached data without an isFinishing check.
     */
    public void requestWithContext(final String url, final Map params, String method,
                                final Context context, final MessageCallback callback, boolean useCache) {
        try {
            String all_url = url;

            params.put("Hash", DateUtil.signParams(params));
            if ("get".equals(method)) {
                StringBuffer buffer = new StringBuffer(url);
                for (String param : (Set<String>) params.keySet()) {
                    if (url.equals(buffer.toString())) {
                        // These values are URL-encoded, as in the activity variants.
                        buffer.append("?"+param+"="+(TextUtils.isEmpty((CharSequence) params.get(param)) ? "" : URLEncoder.encode((String) params.get(param), "UTF-8")));
                    } else {
                        buffer.append("&"+param+"="+(TextUtils.isEmpty((CharSequence) params.get(param)) ? "" : URLEncoder.encode((String) params.get(param), "UTF-8")));
                    }
                }
                all_url = buffer.toString();
                System.out.println(all_url);
            }
            this.context = context;
            this.useCache = useCache;
            if (this.useCache) {
                String cache = AppPreferences.getPreferences(context).getString(buildCacheKey(url, params), "");
                if (!"".equals(cache)) {
                    callback.showProgressMessage(cache, TYPE_CACHE);
                    reportErrors = false;
                }
            }

            if (this.activity != null && !NetworkUtil.isNetworkAvailable(context)) {
                if (!activity.isFinishing()) {
                    callback.showMessage("当前处于离线状态");
                    reportErrors = false;
                } else {
                    Log.i("info", "界面已销毁");
                }
            } else {
                ContextStringRequest jsObjRequest = new ContextStringRequest(this,(!"get".equals(method)? Request.Method.POST:Request.Method.GET),all_url,new ContextResponseListener(this, url, params, callback),new ContextErrorListener(this, callback),params);

                pendingRequests.add(jsObjRequest);
                // A fixed 28000 ms timeout with two retries, doubling each time: 28000, 56000,
                // then 112000 ms.
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(28000,2,1.0f));
                VolleyQueue.getRequestQueue(context).add(jsObjRequest);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same flow as requestWithActivity, but its success listener caches every body without
     * checking for JSON.
     */
    public void requestWithCacheAndTimeout(String url, Map params, String method,
                                            Activity activity, MessageCallback callback, boolean useCache) {
        try {
            String all_url = url;
            if ("get".equals(method)) {
                params.put("Hash", DateUtil.signParams(params));
                StringBuffer buffer = new StringBuffer(url);
                for(String param : (Set<String>) params.keySet()) {
                    if(url.equals(buffer.toString())) {
                        buffer.append(new StringBuilder("?").append(param).append("=").append(TextUtils.isEmpty((CharSequence) params.get(param))
                                ? "" : URLEncoder.encode((String) params.get(param), "UTF-8")).toString());
                    } else {
                        buffer.append(new StringBuilder("&").append(param).append("=").append(TextUtils.isEmpty((CharSequence) params.get(param))
                                ? "" : URLEncoder.encode((String) params.get(param), "UTF-8")).toString());
                    }
                }
                all_url = buffer.toString();
                System.out.println(all_url);
            }
            this.activity = activity;
            this.useCache = useCache;
            System.out.println("是否缓存" + useCache);
            if (this.useCache) {
                String cache = AppPreferences.getPreferences(this.activity).getString(buildCacheKey(url, params), "");
                System.out.println("获得缓存数据" + cache);
                if (!"".equals(cache)) {
                    if (!activity.isFinishing()) {
                        System.out.println("cache:" + cache);
                        callback.showProgressMessage(cache, TYPE_CACHE);
                        reportErrors = false;
                    } else {
                        Log.i("info", "界面已销毁");
                    }
                }
            }

            if (this.activity != null && !NetworkUtil.isNetworkAvailable(activity)) {
                if (!activity.isFinishing()) {
                    callback.showMessage("当前处于离线状态");
                    reportErrors = false;
                } else {
                    Log.i("info", "界面已销毁");
                }
            } else {
                ParamsStringRequest jsObjRequest = new ParamsStringRequest(this, (!"get".equals(method) ? Request.Method.POST : Request.Method.GET), all_url, new ActivityCacheListener(this, url, params, callback), new LoadErrorListener(this, callback),params);
                jsObjRequest.setShouldCache(false);
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0F));
                VolleyQueue.getRequestQueue(this.activity).add(jsObjRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
