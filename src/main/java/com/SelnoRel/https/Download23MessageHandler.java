/*
 * Runs the download lifecycle of DownloadFileService23 from message codes. Code 1 polls the
 * downloader's byte counts and updates the notification's percentage. Code 2 marks the
 * notification complete, stops the progress timer, opens the installer for the saved file and
 * stops the service. Every other code, which includes 0 and 3, stops the timer, shows a failure
 * notification and stops the service.
 */
package com.SelnoRel.https;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class Download23MessageHandler extends Handler {
    final DownloadFileService23 service;

    Download23MessageHandler(DownloadFileService23 downloadFileService23) {
        service = downloadFileService23;
    }

    @Override
    public void handleMessage(Message msg) {
        // 更新通知上的下载进度条
        if (msg.what == 1) {
            long fileSize = service.downloader.getFileSize();
            long downloadSize = service.downloader.getDownloadSize();
            // No update is made until both sizes are known and positive, so an unknown total never
            // reaches the division.
            if (downloadSize > 0 && fileSize > 0) {
                // Locale.US fixes the decimal separator as a dot, so Double.parseDouble below can
                // read the formatted text in any device locale.
                DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                // Example: 512 of 1024 bytes gives "50.00", which becomes 50. A value such as
                // "99.99" truncates to 99 when it is cast to int.
                String value = df.format(downloadSize * 100.0F / fileSize);
                // If more bytes arrive than the reported size, the percentage is capped at 99
                // rather than going past 100.
                if (Double.parseDouble(value) > 100) {
                    value = "99";
                }
                service.updateNotification((int) Double.parseDouble(value), "飞鸟安装包正在下载...");
            }
        }
        // 下载完毕
        else if (msg.what == 2) {
            // 打开安装文件
            File apkFile = new File(service.saveDir, service.fileName);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            service.updateNotification(100, "飞鸟安装包下载完成");
            // 停止进度定时器
            if (service.timer != null && service.timerTask != null) {
                service.timer.cancel();
                service.timerTask.cancel();
                service.timer = null;
                service.timerTask = null;
            }
            // The service is not an activity, so the intent carries FLAG_ACTIVITY_NEW_TASK to let
            // it start the package installer.
            service.startActivity(intent);
            service.notificationManager.cancel(1);// 安装APK后就删除通知
            service.stopService(new Intent(service.getApplicationContext(),
                    DownloadFileService23.class));// 停止服务
        } else {
            // 停止进度定时器
            if (service.timer != null && service.timerTask != null) {
                // The failure path also stops the timer first, so a queued progress tick cannot
                // overwrite the failure notification.
                service.timer.cancel();
                service.timerTask.cancel();
                service.timer = null;
                service.timerTask = null;
            }
            // 更改通知的消息
            service.updateNotification(0, "下载失败");
            service.stopService(new Intent(service.getApplicationContext(),
                    DownloadFileService23.class));// 停止服务
        }
    }
}
