/*
 * Creates one Volley request queue on first use and returns that same queue on each later call;
 * the Context is used only the first time.
 */
package com.SelnoRel.cache;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyQueue {

	private static RequestQueue requestQueue;

	public static RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}

}
