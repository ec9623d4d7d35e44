/*
 * Screen for entering a QQ number for the prize record named by the HistoryId extra and posting it
 * with the add_prize_qq command. onCreate wires the input, back and submit views to their
 * listeners and then creates dialogListener. showLoading hands dialogListener to its confirm
 * dialog. The handler, hideRunnable and dialog fields are state shared with those helper classes.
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

import java.util.Map;

/**
 * QQ号码: the QQ number a prize (HistoryId) is sent to.
 */
public class QqSiteAcitvity extends BaseActivity {

	EditText qqEdit;
	String historyId;
	Dialog loadingDialog;
	View.OnClickListener dialogListener;
	YesNoOneDialog prizeDialog;
	SiteDialog confirmDialog;
	Handler handler = new Handler();
	Runnable hideRunnable = new QqExitRunnable(this);

	/** Asks to confirm; the yes button runs dialogListener, which checks the number and submits. */
	public void showLoading() {
		// Each call builds a new dialog and replaces the reference held in loadingDialog.
		loadingDialog = new YesNoDialog(this, R.style.MyDialog_backEnable2, dialogListener, null);
		loadingDialog.show();
	}

	public void submitAddress(String historyId) {
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "add_prize_qq");
		// Appending "" turns the user id into a string for the map; userInfo must already be set,
		// or this line throws.
		params.put("UsersId", MyApplication.userInfo.getUserId() + "");
		params.put("HistoryId", historyId);
		// Sends the edit text exactly as it stands at the moment of the call.
		params.put("QQ", qqEdit.getText().toString());
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post", this, new QqExitCallback(this), false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_qqsite);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("QQ号码");
		historyId = getIntent().getStringExtra("HistoryId");
		qqEdit = (EditText) findViewById(R.id.et_qqsite_qq);
		qqEdit.addTextChangedListener(new QqLengthWatcher(this));
		findViewById(R.id.iv_usercenter_myconcern_back).setOnClickListener(new QqCloseClickListener(this));
		findViewById(R.id.btn_qqsite_submit).setOnClickListener(new QqActionClickListener(this));
		// Set last in onCreate; showLoading passes this field to the dialog, so it must not be
		// called before onCreate.
		dialogListener = new QqSubmitClickListener(this);
	}
}
