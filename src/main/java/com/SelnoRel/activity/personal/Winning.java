/*
 * Lists the user's prize history. Each onStart clears prizes and requests get_userprize_history,
 * whose reply is handled by WinningPropsCallback. refreshAdapter creates the WinningAdapter on
 * first use and afterwards only notifies it of changes. redeemPrize posts do_porp_draw for one
 * history entry, and WinningExitCallback handles the answer.
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.SitesDialog;
import com.SelnoRel.https.DefaultParams;

import java.util.ArrayList;
import java.util.Map;

public class Winning extends BaseActivity {
	private ListView listView;
	private ImageView backButton;
	private TextView titleText;
	private WinningAdapter prizeAdapter;
	TextView winningText;
	/**
	 * Emptied on each onStart before the reload, so coming back to the screen does not append a
	 * second copy of the history.
	 */
	ArrayList prizes = new ArrayList();
	SitesDialog loadingDialog;
	Handler handler = new Handler();
	Runnable refreshTask = new WinningDismissTask(this);

	public void redeemPrize(String prizeId) {
		Map<String, String> uploadData = new DefaultParams();
		uploadData.put("cmd", "do_porp_draw");
		uploadData.put("UsersId",
				String.valueOf(MyApplication.userInfo.getUserId()) + "");
		// prizeId is sent as HistoryId and picks the history entry to redeem.
		uploadData.put("HistoryId", prizeId);
		httpRequester.requestWithActivity(AppConfig.serviceUrl, uploadData,
				"post", this, new WinningExitCallback(this), false);
	}

	public void loadHistory(String time, boolean isShowDialog) {
		Map<String, String> uploadData = new DefaultParams();
		uploadData.put("cmd", "get_userprize_history");
		uploadData.put("UsersId",
				String.valueOf(MyApplication.userInfo.getUserId()) + "");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, uploadData,
				"get", this, new WinningPropsCallback(this), isShowDialog);
	}

	public void initViews() {
		winningText = (TextView) findViewById(R.id.winning_text);
		backButton = (ImageView) findViewById(R.id.iv_myconcern_back);
		titleText = (TextView) findViewById(R.id.tv_title_selnorel);
		titleText.setText("中奖纪录");
		listView = (ListView) findViewById(R.id.winning_list);
		backButton.setOnClickListener(new WinningBackListener(this));
	}

	public void refreshAdapter() {
		// The adapter is set on the ListView only once; later calls reuse it and just signal a
		// data change.
		if (prizeAdapter == null) {
			prizeAdapter = new WinningAdapter(this);
			listView.setAdapter(prizeAdapter);
		} else
			prizeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_winning);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		prizes.clear();
		// Runs on every return to the screen, so the list always reflects the latest server
		// history; false is passed on as the requester's show-dialog flag.
		loadHistory("", false);
	}
}
