/*
 * Opens the app's private SharedPreferences store on the first call and returns that same instance
 * on every later call, whatever Context is passed.
 */
package com.SelnoRel.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences
{
    private static SharedPreferences prefs;

    public static SharedPreferences getPreferences(Context context)
    {
        if(prefs == null)
        {
            prefs = context.getSharedPreferences("SelnoRel",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
