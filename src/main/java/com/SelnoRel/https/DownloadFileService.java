/*
 * Started service that downloads the file named by the fileName and fileUrl extras into external
 * storage and shows its progress in one notification. onStartCommand first posts a 0%
 * notification. It then starts DownloadStarter on a new thread and a Timer whose ProgressTimerTask
 * fires every second. downloadCallback and the handler are the fields those helpers report
 * through. isDownloading is a static flag set here and readable from other classes.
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
 * 下载文件的服务：extras fileName/fileUrl，进度显示在通知栏上
 *
 */
public class DownloadFileService extends Service {
    /**
     * 是否正在下载
     */
    public static boolean isDownloading = false;
    String downloadUrl;
    File saveDir;
    String fileName;
    DownloadCallback downloadCallback = new DownloadFileCallback(this);
    Object downloadParam;
    FileDownloader downloader;
    Handler handler = new DownloadNotificationHandler(this);
    Timer timer;
    TimerTask timerTask;
    NotificationManager notificationManager;
    Notification.Builder notificationBuilder;
    /**
     * The same id is used for every notify, so each update replaces the one notification.
     */
    int notificationId = 1;
    boolean indeterminate = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A redelivered or missing intent returns without touching any state or setting the flag.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        isDownloading = true;
        fileName = intent.getStringExtra("fileName");
        downloadUrl = intent.getStringExtra("fileUrl");
        // The file goes to the root of external storage under fileName.
        saveDir = Environment.getExternalStorageDirectory();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(fileName).setContentText("0%")
                .setProgress(100, 0, indeterminate);
        notificationManager.notify(notificationId, notificationBuilder.build());
        new Thread(new DownloadStarter(this)).start();
        timer = new Timer();
        timerTask = new ProgressTimerTask(this);
        // First run after one second, then once a second until the timer is cancelled.
        timer.schedule(timerTask, 1000, 1000);
        return START_NOT_STICKY;
    }
}
