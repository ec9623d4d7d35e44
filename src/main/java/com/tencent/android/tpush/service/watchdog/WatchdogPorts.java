package com.tencent.android.tpush.service.watchdog;

import android.content.Context;

/**
 * The local port the push watchdog listens on, kept in the "tpush_watchdog" preferences under
 * "port"; 0 when no watchdog has stored one.
 */
final class WatchdogPorts {

    static int getWatchdogPort(Context context) {
        // MODE_PRIVATE: the file is readable by this app alone.
        return context.getSharedPreferences("tpush_watchdog", Context.MODE_PRIVATE).getInt("port", 0);
    }
}
