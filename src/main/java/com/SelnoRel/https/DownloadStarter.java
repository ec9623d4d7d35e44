/*
 * Creates the FileDownloader for DownloadFileService from the service's URL, save location, file
 * name, callback and parameters, and publishes it on the service. It then calls download(). The
 * handler's progress updates read this stored downloader.
 */
package com.SelnoRel.https;

/**
 * 开始下载新文件
 *
 */
class DownloadStarter implements Runnable {
    /**
     * DownloadFileService 实例
     */
    final DownloadFileService service;

    DownloadStarter(DownloadFileService downloadFileService) {
        service = downloadFileService;
    }

    @Override
    public void run() {
        // 定义下载的操作
        service.downloader = new FileDownloader(service.downloadUrl, service.saveDir,
                service.fileName, 1, service.downloadCallback, service.downloadParam);
        // The downloader is assigned before this call, so timer-driven progress reads find it set.
        service.downloader.download();
        // This log line runs only after download() returns.
        System.out.println("开始下载");
    }
}
