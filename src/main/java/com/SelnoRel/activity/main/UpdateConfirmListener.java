/*
 * Upgrade button of the update dialog. It starts a download service for the APK at downloadUrl,
 * closes the dialog, and then either finishes WelcomeActivity or shows the exit dialog, depending
 * on DownloadFileService.isDownloading.
 */
package com.SelnoRel.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.SelnoRel.https.DownloadFileService;
import com.SelnoRel.https.DownloadFileService23;
import com.SelnoRel.util.DateUtil;

class UpdateConfirmListener implements DialogInterface.OnClickListener{
	final WelcomeActivity welcome;
	private final String downloadUrl;

	UpdateConfirmListener(WelcomeActivity welcome, String downloadUrl) {
		this.welcome = welcome;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// below API level 11 the older download service is used
		Intent updateIntent = new Intent(welcome.getApplicationContext(),
				 DateUtil.getSdkVersion() < 11 ? DownloadFileService23.class : DownloadFileService.class);
		// The fileName and fileUrl extras carry the target file name and the download address to
		// the service.
		Bundle bundle = new Bundle();
		bundle.putString("fileName", "SelnoRel.apk");
		bundle.putString("fileUrl", downloadUrl);
		updateIntent.putExtras(bundle);
		welcome.startService(updateIntent);
		if (welcome.updateDialog != null) {
			welcome.updateDialog.dismiss();
		}
		// If a download is already flagged as running, the activity just closes; otherwise the
		// exit dialog is shown, and its button finishes the activity.
		if (DownloadFileService.isDownloading) {
			welcome.finish();
		} else {
			welcome.showExitDialog();
		}
	}
}
