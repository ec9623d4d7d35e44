/*
 * The state is kept in package-visible fields so that MemberClickListener, MemberInfoCallback and
 * MemberListCallback2 can reach it. memberList holds the levels and currentIndex points at the one
 * on screen. updateView draws that level, and refreshList picks the starting index after a load. A
 * purchase that comes back on request 1 reporting success repeats the whole load.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.MemberBuyDialog;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.model.MemberLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员中心: the membership levels one at a time (previous / next), opening the purchase of the one
 * shown. The user is read again first, then the levels.
 */
public class MemberActivity extends BaseActivity {

	View backButton, userHead, upgradeButton, downButton, becomeMemberButton;
	TextView levelNameText, levelInfoText;
	/**
	 * Index into memberList of the level on screen. It must be below memberList.size() whenever
	 * updateView runs on a non-empty list.
	 */
	int currentIndex;
	/**
	 * A raw list of MemberLevel. Elements are cast when read, so any other type put in here throws
	 * ClassCastException.
	 */
	List memberList = new ArrayList();
	MemberBuyDialog dataHelper;
	View.OnClickListener stateHolder;

	public void loadUserInfo() {
		// The loading popup is anchored at the become-member button while the user request runs.
		showPopupWindow(becomeMemberButton);
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_users_by_id");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new MemberInfoCallback(this), false);
	}

	public void loadUserLevel() {
		Map<String, String> params = new DefaultParams();
		params.put("cmd", "get_userslevelprice_list");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", this, new MemberListCallback2(this), false);
	}

	/** Starts on the user's own level when the list holds it. */
	public void refreshList() {
		// If no level matches, the index stays 0. With duplicate ids the last match wins: levels
		// [1, 2, 2] with user level 2 give index 2.
		currentIndex = 0;
		for (int i = 0; i < memberList.size(); i++)
			if (((MemberLevel) memberList.get(i)).getLevelId() == MyApplication.userInfo.getLevelId())
				currentIndex = i;
		updateView();
	}

	public void updateView() {
		// Nothing is drawn before the level list has arrived, which also keeps get(currentIndex)
		// off an empty list.
		if (memberList.isEmpty())
			return;
		MemberLevel level = (MemberLevel) memberList.get(currentIndex);
		levelNameText.setText(level.getLevelName());
		// The user's own level shows a label instead of a price; any other level with price 30 and
		// days 90 reads "30元 / 90天".
		if (level.getLevelId() == MyApplication.userInfo.getLevelId())
			levelInfoText.setText("当前等级");
		else
			levelInfoText.setText(level.getPrice() + "元 / " + level.getDays() + "天");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent or a missing or false isBuySuccess extra leaves the screen as it is.
		if (requestCode == 1 && data != null && data.getBooleanExtra("isBuySuccess", false))
			loadUserInfo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_member);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("会员中心");
		backButton = findViewById(R.id.iv_usercenter_myconcern_back);
		userHead = findViewById(R.id.iv_member_head);
		upgradeButton = findViewById(R.id.btn_member_upgrade);
		downButton = findViewById(R.id.btn_member_down);
		becomeMemberButton = findViewById(R.id.btn_member_become);
		levelNameText = (TextView) findViewById(R.id.tv_member_levelname);
		levelInfoText = (TextView) findViewById(R.id.tv_member_levelinfo);
		MemberClickListener listener = new MemberClickListener(this);
		// One listener serves all five views, so it has to tell them apart by the view it
		// receives.
		for (View v : new View[] { backButton, userHead, upgradeButton, downButton, becomeMemberButton })
			v.setOnClickListener(listener);
		becomeMemberButton.setOnTouchListener(new MemberTouchListener(this));
		// The first load starts only after every field above is bound, because it uses
		// becomeMemberButton as the popup anchor.
		loadUserInfo();
	}
}
