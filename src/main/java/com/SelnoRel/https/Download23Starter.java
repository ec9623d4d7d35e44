/*
 * Creates a FileDownloader from the URL, save directory, file name, callback and parameters of
 * DownloadFileService23 and stores it on the service. It then starts the download, so the handler
 * can read the downloader's byte counts.
 */
package com.SelnoRel.https;

/**
 * 开始下载新文件
 * 
 */
class Download23Starter implements Runnable {
	final DownloadFileService23 service;

	Download23Starter(DownloadFileService23 downloadFileService) {
		service = downloadFileService;
	}

	@Override
	public void run() {
		// 定义下载的操作
		service.downloader = new FileDownloader(service.downloadUrl, service.saveDir,
				service.fileName, 1, service.downloadCallback, service.downloadParam);
		service.downloader.download();
	}
}
