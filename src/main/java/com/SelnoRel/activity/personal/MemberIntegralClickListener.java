/*
 * Routes clicks on MemberIntegralActivity by view id. Back closes the screen, receive claims
 * pending points, and the rule, card, ranking and member-list entries open other screens. The
 * like-card entry instead shows a yes/no dialog, whose confirm handler BuyCardConfirmListener
 * reaches back through this object to run the exchange and dismiss the dialog.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.R;
import com.SelnoRel.activity.quiz.RankinglistActivity;
import com.SelnoRel.dialog.YesOrNoDialog;

class MemberIntegralClickListener implements View.OnClickListener {
	/**
	 * Created on the first like-card click and reused after that; it is package-visible so
	 * BuyCardConfirmListener can dismiss it.
	 */
	YesOrNoDialog confirmDialog;
	final MemberIntegralActivity activity;

	MemberIntegralClickListener(MemberIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.backButton.getId()) {
			Intent intent = new Intent(activity, PersonalActivity.class);
			activity.finish();
		} else if (v.getId() == activity.receiveButton.getId()) {
			activity.doGetScore();
		} else if (v.getId() == activity.hdIntegralText.getId()) {
			// The integral screen finishes after opening the rule page, so leaving the rule page
			// does not return here.
			Intent intent = new Intent(activity, MyRule.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (v.getId() == activity.doubleCardText.getId()) {

			Intent intent = new Intent(activity, BuyMemberActivity.class);
			Bundle bundle = new Bundle();
			// The id extra tells BuyMemberActivity which item to sell: 2 here for the double card,
			// 3 below for the insure card and 1 from the membership screen.
			bundle.putInt("id", 2);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
		} else if (v.getId() == activity.likeCardText.getId()) {
			if (confirmDialog == null)
				confirmDialog = new YesOrNoDialog(activity,
						R.style.MyDialog_backEnable2,
						new BuyCardConfirmListener(this), null, "提示",
						"您确定要花费2500积分购买一张点赞卡？");
			confirmDialog.show();
		} else if (v.getId() == activity.insureCardText.getId()) {
			Intent intent = new Intent(activity, BuyMemberActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("id", 3);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
		}
		else if (v.getId() == activity.rankText.getId()) {
			Intent intent = new Intent();
			intent.setClass(activity, RankinglistActivity.class);
			activity.startActivity(intent);
		} else if (v.getId() == activity.memberListText.getId()) {
			Intent intent = new Intent();
			intent.setClass(activity, MemberListAcitivity.class);
			activity.startActivity(intent);
		}
	}
}
