package com.SelnoRel.https;

import android.content.DialogInterface;

/**
 * Aborts the upload: a shutdown makes the blocking execute fail, and the flag stops the result
 * from being reported.
 */
class UploadCancelListener implements DialogInterface.OnClickListener {

    final ImageUploadTask task;

    UploadCancelListener(ImageUploadTask imageUploadTask) {
        task = imageUploadTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // httpClient is set in doInBackground, so it may still be null if that has not started.
        task.cancelled = true;
        if (task.httpClient != null) {
            task.httpClient.getConnectionManager().shutdown();
        }
        task.progressDialog.dismiss();
    }
}
