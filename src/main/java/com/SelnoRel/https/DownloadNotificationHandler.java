/*
 * Updates the notification of DownloadFileService as its handler receives codes. Code 1 reads the
 * downloader's sizes and shows a percentage bar. Code 2 posts a completed notification that opens
 * the installer when tapped, stops the timer, launches the installer, removes the notification and
 * stops the service. Any other code stops the timer, retitles the notification as failed and stops
 * the service. Codes 1 and 2 read the downloader, timer and builder state that the service and its
 * starter set up.
 */
package com.SelnoRel.https;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.SelnoRel.activity.R;

import java.io.File;

class DownloadNotificationHandler extends Handler {
    /**
     * DownloadFileService 实例
     */
    final DownloadFileService service;

    DownloadNotificationHandler(DownloadFileService downloadFileService) {
        service = downloadFileService;
    }

    @Override
    public void handleMessage(Message msg) {
        // 更新通知上的下载进度条
        if (msg.what == 1) {
            long fileSize = service.downloader.getFileSize();
            long downloadSize = service.downloader.getDownloadSize();

            // Unlike the other handler, only downloadSize is checked. When fileSize is 0, the
            // float division gives Infinity, which casts to Integer.MAX_VALUE and is then capped
            // to 99.
            if (downloadSize > 0) {
                // Example: 300 of 1200 bytes gives 25.0, which is shown as "25%". The cast
                // truncates, so 99.9 is shown as 99.
                int result = (int) (downloadSize * 100.0F / fileSize);
                if (result > 100)// 防止异常出现
                    result = 99;
                // 更改通知的消息
                service.notificationBuilder
                        .setContentText(
                                new StringBuilder(String.valueOf(result))
                                        .append("%").toString()).setProgress(
                        100, result, service.indeterminate);
                // The same notificationId is reused, so each tick replaces the previous
                // notification instead of adding a new one.
                service.notificationManager.notify(service.notificationId,
                        service.notificationBuilder.build());
            }
        }
        // 下载完毕
        else if (msg.what == 2) {
            // The builder keeps its earlier settings, so only the title, the text and a full bar
            // change.
            service.notificationBuilder.setContentTitle("下载完成").setContentText("100%").setProgress(
                    100, 100, service.indeterminate);
            // 打开安装文件
            File apkFile = new File(service.saveDir, service.fileName);

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            // The app_name resource id serves as the request code. FLAG_UPDATE_CURRENT refreshes
            // any matching pending intent with this intent's data.
            PendingIntent contentIntent = PendingIntent.getActivity(service
                            .getApplicationContext(), R.string.app_name, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = service.notificationBuilder.build();
            // The content intent and the auto-cancel flag are set on the built Notification, so
            // they apply only to this posting.
            notification.contentIntent = contentIntent;
            // FLAG_AUTO_CANCEL：Notification的自动取消。
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            service.notificationManager.notify(service.notificationId, notification);
            // 停止进度定时器
            if (service.timer != null && service.timerTask != null) {
                service.timer.cancel();
                service.timerTask.cancel();
                service.timer = null;
                service.timerTask = null;
            }
            // The service is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start the
            // installer.
            service.startActivity(intent);
            service.notificationManager.cancel(service.notificationId);// 安装APK后就删除通知
            service.stopService(new Intent(service.getApplicationContext(),
                    DownloadFileService.class));// 停止服务
        }
        // 下载失败
        else {
            // 停止进度定时器
            if (service.timer != null && service.timerTask != null) {
                // The timer is stopped before the failure notice is posted, so no progress update
                // can replace the notice.
                service.timer.cancel();
                service.timerTask.cancel();
                service.timer = null;
                service.timerTask = null;
            }
            // 更改通知的消息
            service.notificationBuilder.setContentTitle("下载失败");
            // Only the title changes, so the last percentage text and bar remain visible beside
            // "下载失败".
            service.notificationManager.notify(service.notificationId,
                    service.notificationBuilder.build());
            service.stopService(new Intent(service.getApplicationContext(),
                    DownloadFileService.class));// 停止服务
        }
    }
}
