/*
 * Settings screen with an about row and a version-check row; one SetupClickListener serves those
 * rows and the back button. checkVersion sends get_version, and VersionCheckCallback handles the
 * reply. showUpgradeDialog builds the upgrade prompt, whose positive button hands the download URL
 * to ApkDownloadListener. getVersionName reports the installed version.
 */
package com.SelnoRel.activity.personal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.util.upgrade.UpgradeChecker;

import java.util.Map;

/**
 * Settings: the about page and the version check, whose upgrade dialog downloads the APK as the
 * splash screen's does.
 */
public class SetupActivity extends BaseActivity {
	ImageView backButton;
	RelativeLayout aboutLayout;
	RelativeLayout checkVersionLayout;
	UpgradeChecker upgradeChecker;
	/** VersionsRequire of the last check: 1 forces the upgrade (back is blocked in the dialog). */
	int pendingState = 0;
	Dialog upgradeDialog;

	public void checkVersion() {
		// The checker is created on the first check and reused on later ones.
		if (upgradeChecker == null) {
			upgradeChecker = new UpgradeChecker();
		}
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_version");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this,
				new VersionCheckCallback(this), false);
	}

	public String getVersionName() {
		// Returned unchanged when the package lookup throws, so callers always get a non-null
		// default in that case.
		String versionName = "1.0.0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public void showUpgradeDialog(int require, String desc, String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		// With require 1 the dialog cannot be cancelled and gets a key listener built with the
		// require value, but no dismiss button. Any other value adds a 暂不升级 button whose null
		// listener only closes the dialog.
		if (require == 1) {
			builder.setMessage("检测到新版本v" + desc + "，请立即升级");
			builder.setOnKeyListener(new DialogBackKeyListener(this, require)).setCancelable(false);
		} else {
			builder.setMessage("检测到新版本v" + desc);
			builder.setNegativeButton("暂不升级", null);
		}
		builder.setPositiveButton("马上升级", new ApkDownloadListener(this, url));
		upgradeDialog = builder.create();
		// Touching outside never closes the dialog in either case.
		upgradeDialog.setCanceledOnTouchOutside(false);
		upgradeDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_setup);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("设置");
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		aboutLayout = (RelativeLayout) findViewById(R.id.layout_setup_about);
		checkVersionLayout = (RelativeLayout) findViewById(R.id.layout_setup_version);
		// One shared listener receives clicks from all three views.
		SetupClickListener listener = new SetupClickListener(this);
		backButton.setOnClickListener(listener);
		aboutLayout.setOnClickListener(listener);
		checkVersionLayout.setOnClickListener(listener);
	}
}
