/*
 * Turns bytes written into a whole percentage for the task; for example, 512 of 2048 bytes gives
 * 25.
 */
package com.SelnoRel.https;

class UploadProgressBridge implements ProgressListener {

    final ImageUploadTask task;

    UploadProgressBridge(ImageUploadTask imageUploadTask) {
        task = imageUploadTask;
    }

    @Override
    public void onBytesWritten(long bytes) {
        task.reportProgress(new Integer[]{(int) (((float) bytes / task.totalBytes) * 100)});
    }
}
