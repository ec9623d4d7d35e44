package com.SelnoRel.https;

/**
 * Called with the running total of bytes written, not a delta.
 */
public interface ProgressListener {

    /**
     * 回调写入了多少字节
     *
     * @param size
     */
    void onBytesWritten(long size);
}
