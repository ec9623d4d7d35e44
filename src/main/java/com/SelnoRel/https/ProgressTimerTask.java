/*
 * Timer task that posts message code 1 to the handler of DownloadFileService on each run, which
 * triggers a progress refresh of the notification.
 */
package com.SelnoRel.https;

import java.util.TimerTask;

/**
 * 更新通知栏的进度
 *
 */
class ProgressTimerTask extends TimerTask {
    final DownloadFileService service;

    ProgressTimerTask(DownloadFileService downloadFileService) {
        service = downloadFileService;
    }

    // 更新通知栏信息
    @Override
    public void run() {
        service.handler.sendEmptyMessage(1);
    }

}
