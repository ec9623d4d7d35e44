/*
 * Relays download results to the handler of DownloadFileService23 as message codes: 2 on success,
 * 0 for a "no file" failure and 3 for any other failure.
 */
package com.SelnoRel.https;

// 下载的回调类
class Download23Callback implements DownloadCallback {
    final DownloadFileService23 service;

    Download23Callback(DownloadFileService23 downloadFileService23) {
        service = downloadFileService23;
    }

    // 下载成功以后的回调
    @Override
    public void onSuccess(java.lang.Object file) {
        service.handler.sendEmptyMessage(2);

    }

    // 下载失败以后回调
    @Override
    public void onFailure(Exception exception, String msg) {
        // Calling equals on the literal keeps a null msg from throwing; a null msg falls through
        // to code 3.
        if("no file".equals(msg)){
            service.handler.sendEmptyMessage(0);
        }else{
            service.handler.sendEmptyMessage(3);
        }

    }
}
