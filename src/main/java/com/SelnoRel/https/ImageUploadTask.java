/*
 * Uploads images and extra form fields as one multipart POST on a background thread while showing
 * a horizontal progress dialog. onPreExecute creates the dialog, and doInBackground builds and
 * sends the entity while the progress bridge publishes percentages. onPostExecute judges success
 * from the body text, deletes the local image files on success and notifies the callback. The
 * cancel button and a shrinking progress value both shut down the client's connections.
 */
package com.SelnoRel.https;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.SelnoRel.model.ImageItem;
import com.SelnoRel.util.DateUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class ImageUploadTask extends AsyncTask {

    private String uploadUrl;
    private List imagePaths;
    private Map params;
    private ResultCallback callback;
    ProgressDialog progressDialog;
    private Context context;
    /**
     * Set by the dialog's cancel button; when true, onUploadFinished skips result handling and
     * only closes the dialog.
     */
    boolean cancelled = false;
    /**
     * Entity length used as the denominator for the percentage.
     */
    long totalBytes ;
    HttpClient httpClient ;

    public ImageUploadTask(Context context, List imagePaths, String uploadUrl, ResultCallback callback, Map params) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.uploadUrl = uploadUrl;
        this.callback = callback;
        this.params = params;
    }

    /**
     * Returns the body only for a 2xx status; any other status or any exception yields null.
     */
    protected String uploadImages(String... params) {

        HttpResponse httpResponse;

        String http_response_results = null;

        httpClient = new DefaultHttpClient();
        HttpContext localContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(uploadUrl);

        try {

            ProgressMultipartEntity entity = new ProgressMultipartEntity(new UploadProgressBridge(ImageUploadTask.this));

            Iterator iters = this.params.keySet().iterator();

            for (; iters.hasNext(); ) {
                String key = (String) iters.next();
                // Every value must be a String, and each is sent as a UTF-8 text part.
                entity.addPart(key, new StringBody((String) this.params.get(key), Charset.forName("UTF-8")));
            }

            for (int i = 0; i < imagePaths.size(); i++) {

                // File parts are named image1, image2 and so on, in list order.
                entity.addPart("image" + (i + 1), new FileBody(new File(((ImageItem)imagePaths.get(i)).getPath())));
                System.out.println(((ImageItem)imagePaths.get(i)).getPath());
            }

            totalBytes = entity.getContentLength();

            // The signature covers the text parameters only, not the images.
            entity.addPart("Hash", new StringBody(DateUtil.signParams(this.params), Charset.forName("UTF-8")));
            httpPost.setEntity(entity);

            httpResponse = httpClient.execute(httpPost, localContext);
            HttpEntity resEntity = httpResponse.getEntity();

            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode >= 200 && statusCode < 300) {
                http_response_results = EntityUtils.toString(resEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return http_response_results;
    }

    // Lets the upload progress listener publish progress from outside this class.
    void reportProgress(Integer[] values) {
        publishProgress(values);
    }

    protected void onUploadFinished(String result) {

        if (!cancelled) {
            String info;
            if (!"".equals(result)&&result!=null) {
                info=result;
            } else {
                info="上传失败";
            }

            // The fallback text contains 失败, so a null or empty result always ends in a toast.
            // Success deletes the local image files before the callback receives "success".
            if (!"".equals(info)&&info.indexOf("失败")<0){
                for (int i = 0; i < imagePaths.size(); i++) {
                    File file = new File(((ImageItem)imagePaths.get(i)).getPath());
                    if (file.exists()) file.delete();
                }
                System.out.println(result);
             callback.onResult("success");
            }else {
                Toast.makeText(context,info, Toast.LENGTH_SHORT).show();
            }

            cancelled = false;

        }
        progressDialog.dismiss();
    }

    protected void onProgressChanged(Integer... values) {

        // A value below the current progress, for example 10 after 80, shuts down the connections
        // and closes the dialog instead of updating it.
        if (progressDialog.getProgress() > values[0]) {
            httpClient.getConnectionManager().shutdown();
            progressDialog.dismiss();
        } else {
            progressDialog.setProgress((int) values[0]);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // uploadImages ignores the execute() arguments.
        return uploadImages();
    }

    @Override
    protected void onCancelled() {
        System.out.println("cancle");
    }

    @Override
    protected void onPostExecute(Object result) {
        onUploadFinished((String) result);
    }

    @Override
    protected void onPreExecute() {

        // This runs on the UI thread before doInBackground, so the dialog exists before any
        // progress update or result arrives.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("图片上传中");

        progressDialog.setButton("取消", new UploadCancelListener(ImageUploadTask.this));
        // Back presses cannot close the dialog, so only its cancel button stops the upload.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onProgressChanged((Integer[]) values);
    }
}
