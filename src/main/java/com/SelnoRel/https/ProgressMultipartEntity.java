/*
 * Multipart entity that reports upload progress: each write of its body goes through a counting
 * stream that notifies the given listener.
 */
package com.SelnoRel.https;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 在apache的MultipartEntity上进行修改
 * 判断进度功能
 *
 */
public class ProgressMultipartEntity extends MultipartEntity {
    /**
     * 进度表
     */
    private final ProgressListener listener;

    public ProgressMultipartEntity(ProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // A new counting stream wraps each call, so the reported count starts at 0 again if the
        // entity is written more than once.
        super.writeTo(new ProgressOutputStream(outputStream, listener));

    }

}
