/*
 * Dispatches clicks on MemberActivity by comparing the clicked view's id with the activity's
 * buttons. Back closes the screen, and the two arrow buttons step currentIndex through memberList
 * and redraw. The become-member button either shows a MemberBuyDialog for the selected level or
 * starts BuyMemberActivity for a result.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.MemberBuyDialog;
import com.SelnoRel.model.MemberLevel;

import java.io.Serializable;

class MemberClickListener implements View.OnClickListener {
	final MemberActivity activity;

	MemberClickListener(MemberActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == activity.backButton.getId())
		{
			activity.finish();
		}	else if(v.getId() == activity.userHead.getId()) {
			
		}	else if(v.getId() == activity.upgradeButton.getId()) {
			// currentIndex stays within 0 to memberList.size()-1, so a click at either end does
			// nothing.
			if(activity.currentIndex > 0) {
				activity.currentIndex--;
				activity.updateView();
			}
		}	else if(v.getId() == activity.downButton.getId()) {
			if(activity.currentIndex < activity.memberList.size() -1) {
				activity.currentIndex++;
				activity.updateView();
			}
		}	else if(v.getId() == activity.becomeMemberButton.getId()) {
			// Nothing is bought when no level is selected, when the list is empty, or when the
			// selected level has id 2.
			if(activity.currentIndex < 0 || activity.memberList.isEmpty() || ((MemberLevel)activity.memberList.get(activity.currentIndex)).getLevelId() == 2) {
				return;
			}
			
			// The dialog is used only when the user already holds a level above 1 that differs
			// from the selected one. Any other case, such as a level-1 user, opens the purchase
			// screen instead.
			if(((MemberLevel)activity.memberList.get(activity.currentIndex)).getLevelId() != MyApplication.userInfo.getLevelId() && MyApplication.userInfo.getLevelId() > 1 ) {
				activity.stateHolder = new MemberBuyClickListener(activity);
				activity.dataHelper = new MemberBuyDialog(activity, R.style.MyDialog_backEnable2, activity.stateHolder, null, (MemberLevel)activity.memberList.get(activity.currentIndex));
				activity.dataHelper.show();
			}else {
				Intent intent = new Intent(activity, BuyMemberActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("MemberLevel", (Serializable)activity.memberList.get(activity.currentIndex));
				// An id of 1 asks BuyMemberActivity for a membership purchase, and request code 1
				// lets this activity react when that screen returns.
				bundle.putInt("id", 1);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 1);
			}
			
		}
	}

}
