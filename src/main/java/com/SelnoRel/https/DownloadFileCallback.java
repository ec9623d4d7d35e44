/*
 * Clears the static download-in-progress flag of DownloadFileService on both outcomes, then posts
 * a code to its handler: 2 on success, 0 for "no file" and 3 otherwise.
 */
package com.SelnoRel.https;

// 下载的回调类
class DownloadFileCallback implements DownloadCallback {
    /**
     * DownloadFileService实例
     */
    final DownloadFileService service;

    DownloadFileCallback(DownloadFileService sevice) {
        this.service = sevice;
    }

    // 下载成功以后的回调
    @Override
    public void onSuccess(java.lang.Object file) {
        // 标记下载已结束
        DownloadFileService.isDownloading = false;
        // The flag is reset before the message is posted, so the handler runs with the download
        // already marked as finished.
        service.handler.sendEmptyMessage(2);

    }

    // 下载失败以后回调
    @Override
    public void onFailure(Exception exception, String msg) {
        // 标记下载已结束
        DownloadFileService.isDownloading = false;
        // 下载失败
        if("no file".equals(msg)) {
            // Code 0 and code 3 both reach the handler's failure branch.
            service.handler.sendEmptyMessage(0);
        }else{
            service.handler.sendEmptyMessage(3);
        }

    }
}
