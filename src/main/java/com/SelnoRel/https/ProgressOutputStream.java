/*
 * Output stream that passes writes through to the wrapped stream and reports the running total of
 * bytes written to a listener after each write.
 */
package com.SelnoRel.https;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 负责监控文件上传进度的输出流
 *
 */
public class ProgressOutputStream extends FilterOutputStream {
    /**
     * 进度表
     */
    private final ProgressListener listener;
    /**
     * 当前写入了多少数据
     */
    private long count;

    public ProgressOutputStream(OutputStream next, ProgressListener listener) {
        super(next);
        this.listener = listener;
        count = 0;
    }

    @Override
    public void write(int i) throws IOException {
        // The count is updated only after the wrapped write returns, so bytes from a failed write
        // are never reported.
        out.write(i);
        count++;
        listener.onBytesWritten(count);
    }

    /**
     * 覆盖filter的write方法，进行监控
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // This override writes the whole slice at once rather than byte by byte. The listener gets
        // cumulative totals: writes of 4096 then 1000 bytes report 4096, then 5096.
        out.write(b, off, len);
        count += len;
        listener.onBytesWritten(count);
    }
}
