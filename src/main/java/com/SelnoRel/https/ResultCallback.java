package com.SelnoRel.https;

/**
 * Receives the server response body as a string.
 */
public interface ResultCallback {
    /**
     * 获取到服务器返回过来的数据结果的回调
     *
     * @param result result returned by the server
     */
    void onResult(String result);

}
