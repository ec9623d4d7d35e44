/*
 * Started service that downloads the file named by the fileName and fileUrl extras into external
 * storage. It runs Download23Starter on a new thread and a Download23ProgressTask timer once a
 * second, and Download23Callback and Download23MessageHandler take what they report. It keeps no
 * notification builder. Every progress change goes through updateNotification, which builds a
 * fresh notification under id 1.
 */
package com.SelnoRel.https;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载文件的服务（API 11以下）：extras fileName/fileUrl，进度显示在通知栏上
 *
 */
public class DownloadFileService23 extends Service {
    String downloadUrl;
    File saveDir;
    String fileName;
    DownloadCallback downloadCallback = new Download23Callback(this);
    Object downloadParam;
    FileDownloader downloader;
    Handler handler = new Download23MessageHandler(this);
    Timer timer;
    TimerTask timerTask;
    NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns before any field is set.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        fileName = intent.getStringExtra("fileName");
        downloadUrl = intent.getStringExtra("fileUrl");
        saveDir = Environment.getExternalStorageDirectory();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Shows 0% with the file name as title before the download thread starts.
        updateNotification(0, fileName);
        new Thread(new Download23Starter(this)).start();
        timer = new Timer();
        timerTask = new Download23ProgressTask(this);
        // First run after one second, then once a second until the timer is cancelled.
        timer.schedule(timerTask, 1000, 1000);
        return START_NOT_STICKY;
    }

    /**
     * 更新通知栏（通知id为1）
     */
    void updateNotification(int percent, String text) {
        // percent is expected within 0 to 100, matching the progress maximum of 100, and the text
        // shows the same value, so 42 shows 42%.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(text).setContentText(percent + "%")
                .setProgress(100, percent, false).build();
        // The fixed id 1 makes each call replace the previous notification.
        notificationManager.notify(1, notification);
    }
}
