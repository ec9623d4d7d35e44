package com.SelnoRel.https;

/**
 * Either onSuccess or onFailure reports the end of a download.
 */
public interface DownloadCallback {
    /**
     * 下载成功
     */
    void onSuccess(java.lang.Object file);

    /**
     * 下载失败
     *
     * @param exception 出现的异常
     */
    void onFailure(Exception exception, String msg);
}
