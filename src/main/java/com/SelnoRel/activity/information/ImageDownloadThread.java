/*
 * Downloads the image at owner.imagePath on a background thread and decodes it into owner.bitmap
 * through owner.compressAndDecode. It then reports to owner.handler: message 0 when the bitmap is
 * ready and the activity is still alive, and message 1 when any step throws. NewsImageHandler
 * shows a failure toast for 1 and shows owner.bitmap for anything else, so the bitmap must be
 * assigned before message 0 is sent.
 */
package com.SelnoRel.activity.information;

import android.app.Activity;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class ImageDownloadThread extends Thread {

    final NewsImageActivity owner;
    Activity activity;

    public ImageDownloadThread(NewsImageActivity owner,Activity activity) {

        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {

        // The thread is created without a Runnable, so Thread.run does nothing here and the work
        // below is the whole job.
        super.run();

        try {
            HttpGet request = new HttpGet(owner.imagePath);
            HttpClient httpClient = new DefaultHttpClient();

            // 设置请求超时
            HttpParams httpParameters = new BasicHttpParams();
            // 连接超时
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            // socket超时
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            // Both limits are 5000 ms; a connect or read that exceeds them throws and ends in
            // message 1.
            request.setParams(httpParameters);

            HttpResponse response = httpClient.execute(request);
            HttpEntity httpEntity = response.getEntity();
            // 用于保证HttpEntity是可以重复的
            BufferedHttpEntity originalHttpEntity = new BufferedHttpEntity(
                    httpEntity);
            InputStream is = originalHttpEntity.getContent();
            BufferedInputStream inputStream = new BufferedInputStream(is);
            // The whole response is already buffered in memory, and 1000.0f and 600.0f are passed
            // as the two size arguments of the decode.
            owner.bitmap = owner.compressAndDecode(inputStream, 1000.0f, 600.0f,
                    owner.imagePath);
            System.out.println(owner.imagePath);

            // 下载结束后通知主线程加载图片以及销毁进度条
            if( !activity.isFinishing() )
            {
            	owner.handler.sendEmptyMessage(0);
            }else {
            	// While the activity is finishing, no message is sent and the bitmap is dropped,
            	// so a later save click sees null.
            	owner.bitmap=null;
			}
        } catch (Exception e) {
            // 通知主线程显示Toast
            owner.handler.sendEmptyMessage(1);
            e.printStackTrace();
        }

    }

};
