/*
 * Splash screen that requests the server URL list on creation; 4 seconds later WelcomeHandler runs
 * checkVersion, whose reply goes to VersionCheckCallback. showUpdateDialog wires the update dialog
 * to UpdateCancelListener, UpdateConfirmListener and, for forced updates, UpdateDialogKeyListener.
 * Confirming may lead to showExitDialog. The dialog and flag fields are package-private so those
 * listeners can read and dismiss them.
 */
package com.SelnoRel.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.util.upgrade.UpgradeChecker;

import java.util.Map;

public class WelcomeActivity extends BaseActivity {
	Dialog updateDialog;
	Dialog exitDialog;
	UpgradeChecker updateChecker;
	
	/**
	 * Only read here, by onKeyDown, to decide whether Back is blocked.
	 */
	int forceUpdateFlag = 0;
	private Handler splashHandler = new WelcomeHandler(this);
	

	/**
	 * forceFlag 1 builds a non-cancelable dialog with no cancel button that swallows keys; any
	 * other value adds a cancel button leading to FooterMenu. Both variants get the upgrade
	 * button.
	 */
	public void showUpdateDialog(final int forceFlag, String desc,  
			final String downloadUrl) {
		AlertDialog.Builder versionDialog = new AlertDialog.Builder(this);
		versionDialog.setTitle("\u63d0\u793a");
		
		if (forceFlag == 1) {
			versionDialog.setMessage("\u68c0\u6d4b\u5230\u65b0\u7248\u672cv" + desc + "\uff0c\u8bf7\u7acb\u5373\u5347\u7ea7");
			versionDialog.setOnKeyListener(new UpdateDialogKeyListener(this, forceFlag)).setCancelable(false);
		} else {
			versionDialog.setMessage("\u68c0\u6d4b\u5230\u65b0\u7248\u672cv" + desc);
			versionDialog.setNegativeButton("\u6682\u4e0d\u5347\u7ea7", new UpdateCancelListener(this));
		}
		
		versionDialog.setPositiveButton("\u9a6c\u4e0a\u5347\u7ea7", new UpdateConfirmListener(this, downloadUrl));
		// Replaced on every call, so the listeners, which read this field, act on the latest
		// dialog.
		updateDialog = null;
		updateDialog = versionDialog.create();
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.show();
	}
	
	public void checkVersion() {
		if (updateChecker == null) {
			updateChecker = new UpgradeChecker();
		}
		Map<String, String> paramsMap = new DefaultParams();
		paramsMap.put("cmd", "get_version");
		// Sets a 5000 ms timeout on the httpRequester inherited from BaseActivity before sending
		// the version request.
		httpRequester.setTimeout(5000);
		httpRequester.requestWithActivity(AppConfig.serviceUrl,paramsMap, 
				"get", this, new VersionCheckCallback(this),
				false);
	}

	/**
	 * Falls back to "1.0.0" if the package lookup throws.
	 */
	public String getVersionName() {
		String currentVersionName = "1.0.0";
		try {
			currentVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentVersionName;
	}
	
	/**
	 * Built once and reused on later calls.
	 */
	public void showExitDialog() {
		if (null == exitDialog) {
			exitDialog = new AlertDialog.Builder(this).setTitle("\u63d0\u793a")
					.setMessage("\u8d5b\u4e8b\u72d7\u5c06\u5728\u540e\u53f0\u66f4\u65b0\uff0c\u7a0b\u5e8f\u5c06\u5173\u95ed")
					.setPositiveButton("\u597d\u7684", new ExitConfirmListener(this))
					.create();
		}
		exitDialog.show();
	}
	
	public void fetchUrlList() {
		Map<String, String> paramsMap = new DefaultParams();
		paramsMap.put("cmd", "get_url_list");
		paramsMap.put("Version", getVersionName() + "");
		httpRequester.requestWithActivity(AppConfig.baseUrl+"/api/page/Pub.aspx", 
				paramsMap, "get", this,new UrlListCallback(this),false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.layout_welcome);
		// The version check fires 4000 ms after creation, whether or not the URL list reply has
		// arrived.
		splashHandler.sendEmptyMessageDelayed(0, 4000);
		
		this.getApplicationContext();
		this.fetchUrlList();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while forceUpdateFlag is 1 and the update dialog is showing; the
		// case has no break, so every other path reaches super.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (forceUpdateFlag == 1) {
						if (updateDialog != null && updateDialog.isShowing()) {
							return true;
						}
					}
				}
		}
		return super.onKeyDown(keyCode,  event);
	} 
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending delayed message so checkVersion does not run after the activity is
		// destroyed.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
