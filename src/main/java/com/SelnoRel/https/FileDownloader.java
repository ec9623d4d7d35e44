/*
 * Streams one HTTP resource into saveDir/fileName in 8 KB chunks on the calling thread. It updates
 * downloadSize as it goes, so another thread can poll getDownloadSize against getFileSize. A
 * non-200 status or any exception leads to onFailure. After both streams close, onSuccess receives
 * the file.
 */
package com.SelnoRel.https;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into saveDir over a single connection; download() blocks until it ends and
 * reports the end through the callback. Callers ask for one thread only.
 */
public class FileDownloader {
    private final String url;
    private final File saveDir;
    private final String fileName;
    private final DownloadCallback callback;
    /**
     * Marked volatile so a polling thread sees current values; in the code shown, only download
     * writes them.
     */
    private volatile long fileSize;
    private volatile long downloadSize;

    public FileDownloader(String url, File saveDir, String fileName, int threads,
            DownloadCallback callback, Object param) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.callback = callback;
    }

    public void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for every read; a stalled read throws and ends
            // in onFailure.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 is reported as a missing file without reading the body;
            // the finally block still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onFailure(new FileNotFoundException(url), "no file");
                return;
            }
            // getContentLength gives -1 when the server sends no length, so fileSize can be -1
            // while downloadSize grows.
            fileSize = conn.getContentLength();
            // mkdirs does nothing when the directory exists. Its result is not checked, so a
            // failure surfaces as an exception from the file stream.
            saveDir.mkdirs();
            File file = new File(saveDir, fileName);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                // Adds the bytes actually read: a 20,000-byte file read in full buffers adds 8192,
                // 8192, then 3616.
                downloadSize += len;
            }
            out.close();
            in.close();
            // Runs only after both streams are closed, so the file is fully written when the
            // callback sees it.
            callback.onSuccess(file);
        } catch (Exception e) {
            callback.onFailure(e, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }
}
