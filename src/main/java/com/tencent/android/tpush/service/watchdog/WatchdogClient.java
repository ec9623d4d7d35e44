/*
 * Runnable that connects over TCP to a watchdog port on localhost, sends one message, then reads
 * and logs a single reply line; any failure is logged as a warning and ignored.
 */
package com.tencent.android.tpush.service.watchdog;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.log.TpnsLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

/**
 * 连接本地watchdog，发送数据并读取一行回复
 */
final class WatchdogClient implements Runnable {
    final Context context;
    final String payload;

    WatchdogClient(Context ctx, String data) {
        context = ctx;
        payload = data;
    }

    @Override
    public void run() {
        try {
            Socket socket = new Socket("localhost", WatchdogPorts.getWatchdogPort(context));
            BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            // The default message is "pkg:" plus the app's package name, e.g. "pkg:com.example"; a
            // non-null payload replaces it entirely.
            String data = "pkg:" + context.getPackageName();
            if (payload != null) {
                data = payload;
            }
            // No newline is appended, so the watchdog cannot rely on a line ending to find the end
            // of the message.
            bw.write(data);
            bw.flush();
            Log.i("TpnsWatchdog", "client  write: " + data);
            // Blocks until the watchdog sends a line end or closes the connection, since no read
            // timeout is set.
            String buffer = br.readLine();
            Log.i("TpnsWatchdog", "client received: " + buffer);
            socket.close();
        } catch (Exception e) {
            TpnsLogger.warn("TpnsWatchdog", "just ignore it, connect to watchdog failed:" + e.getMessage());
        }
    }
}
