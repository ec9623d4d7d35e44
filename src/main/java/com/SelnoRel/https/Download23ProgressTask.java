/*
 * Timer task that, on each scheduled run, posts message code 1 to the handler of
 * DownloadFileService23, which prompts a refresh of the notification's progress.
 */
package com.SelnoRel.https;

import java.util.TimerTask;

/**
 * 更新通知栏的进度
 * 
 */
class Download23ProgressTask extends TimerTask {
	final DownloadFileService23 service;

	Download23ProgressTask(DownloadFileService23 downloadFileService) {
		service = downloadFileService;
	}

	// 更新通知栏信息
	@Override
	public void run() {
		service.handler.sendEmptyMessage(1);
	}

}
