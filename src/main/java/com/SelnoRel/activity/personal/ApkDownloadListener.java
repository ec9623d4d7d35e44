/*
 * Dialog button handler that starts the app package download in the background. It picks one of
 * two download services by SDK level and passes them the fixed file name "SelnoRel.apk" and the
 * URL given at construction as extras.
 */
package com.SelnoRel.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.SelnoRel.https.DownloadFileService;
import com.SelnoRel.https.DownloadFileService23;
import com.SelnoRel.util.DateUtil;

class ApkDownloadListener implements DialogInterface.OnClickListener {
	
	final SetupActivity activity;
	private final String downloadUrl;
	
	ApkDownloadListener(final SetupActivity activity, final String downloadUrl) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
		// When DateUtil.getSdkVersion returns below 11, DownloadFileService23 is started; 11 and
		// above use DownloadFileService, and both get the same bundle.
		if (DateUtil.getSdkVersion() < 11) {
			intent = new Intent(activity
					.getApplicationContext(), DownloadFileService23.class);
		} else {
			intent = new Intent(activity
					.getApplicationContext(), DownloadFileService.class);
		}
		Bundle bundle = new Bundle();
		bundle.putString("fileName", "SelnoRel.apk");
		bundle.putString("fileUrl", downloadUrl);
		intent.putExtras(bundle);
		activity.startService(intent);
	}
	
}
