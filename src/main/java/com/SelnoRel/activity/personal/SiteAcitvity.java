/*
 * Screen for entering the recipient name, phone, region and detailed address of the prize record
 * named by the HistoryId extra, and posting them with add_prize_address. Each edit text has its
 * own length watcher, and the back, locate and submit buttons have their own listeners.
 * dialogListener is what showLoading's confirm dialog runs. configureLocation registers
 * SiteLocationListener on locClient. showAddress accepts an address only while firstLocate is set
 * and then stops the client.
 */
package com.SelnoRel.activity.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.SiteDialog;
import com.SelnoRel.dialog.YesNoDialog;
import com.SelnoRel.dialog.YesNoOneDialog;
import com.SelnoRel.https.DefaultParams;
import com.baidu.location.LocationClient;

import java.util.Map;

/**
 * 收货地址: where a prize sent by post (HistoryId) goes; the region can be filled by locating.
 */
public class SiteAcitvity extends BaseActivity {

	/**
	 * Static fields are shared by every instance of this screen; onCreate overwrites
	 * locationClient each time an instance is created.
	 */
	static LocationClient locationClient;
	static TextView addressText;

	EditText recipientEdit, phoneEdit, address1Edit, address2Edit;
	String historyId;
	Dialog loadingDialog;
	View.OnClickListener dialogListener;
	YesNoOneDialog prizeDialog;
	SiteDialog dialogSource;
	Handler handler = new Handler();
	Runnable hideRunnable = new SiteExitRunnable(this);
	LocationClient locClient;
	/**
	 * While false, showAddress ignores incoming addresses; showAddress clears it after showing
	 * one.
	 */
	boolean firstLocate;
	String locTag = "SiteAcitvity";
	private SiteLocationListener locationListener;

	/** Asks to confirm; the yes button runs dialogListener, which checks the fields and submits. */
	public void showLoading() {
		loadingDialog = new YesNoDialog(this, R.style.MyDialog_backEnable2, dialogListener, null);
		loadingDialog.show();
	}

	public void submitAddress(String historyId) {
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "add_prize_address");
		params.put("UsersId", MyApplication.userInfo.getUserId() + "");
		params.put("HistoryId", historyId);
		params.put("Name", recipientEdit.getText().toString());
		params.put("Phone", phoneEdit.getText().toString());
		params.put("Area", address1Edit.getText().toString());
		params.put("Address", address2Edit.getText().toString());
		// The reply goes to SiteSubmitCallback; the four edit texts are sent as they stand at the
		// moment of the call.
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post", this, new SiteSubmitCallback(this), false);
	}

	/** Hands the location client's fixes to this screen. */
	public void configureLocation() {
		// The null check keeps repeated calls from registering a second listener. locClient must
		// be set before the first call.
		if (locationListener == null) {
			locationListener = new SiteLocationListener(this);
			locClient.registerLocationListener(locationListener);
		}
	}

	/** The first fix after a locate tap fills addressText and stops the client. */
	public void showAddress(String address) {
		if (!firstLocate)
			return;
		// Cleared before the text is set, so an address arriving later finds it false and returns
		// at once.
		firstLocate = false;
		addressText.setText(address);
		// Stopping here ends further fixes until the client is started again.
		locClient.stop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_site);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("收货地址");
		historyId = getIntent().getStringExtra("HistoryId");
		recipientEdit = (EditText) findViewById(R.id.et_site_name);
		phoneEdit = (EditText) findViewById(R.id.et_site_phone);
		address1Edit = (EditText) findViewById(R.id.et_site_address1);
		address2Edit = (EditText) findViewById(R.id.et_site_address2);
		recipientEdit.addTextChangedListener(new NameLengthWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneLengthWatcher(this));
		address1Edit.addTextChangedListener(new AddressLengthWatcher(this));
		address2Edit.addTextChangedListener(new DetailAddressLengthWatcher(this));
		findViewById(R.id.iv_usercenter_myconcern_back).setOnClickListener(new SiteCloseClickListener(this));
		findViewById(R.id.btn_site_locate).setOnClickListener(new SiteLocateClickListener(this));
		findViewById(R.id.btn_site_submit).setOnClickListener(new SiteActionClickListener(this));
		// Set in onCreate, so showLoading must not run before onCreate.
		dialogListener = new SiteSubmitListener(this);
		locationClient = new LocationClient(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// locClient may never have been set, so the check keeps onDestroy from throwing. Stopping
		// it comes before super.onDestroy.
		if (locClient != null)
			locClient.stop();
		super.onDestroy();
	}
}
