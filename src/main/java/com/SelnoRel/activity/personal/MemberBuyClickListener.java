/*
 * Opens BuyMemberActivity for the member level at currentIndex. It passes that level as
 * "MemberLevel" along with id 1, which BuyMemberClickListener maps to submitRecharge. The activity
 * is started with request code 1, and the dataHelper dialog is dismissed afterwards.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class MemberBuyClickListener implements View.OnClickListener {

	final MemberActivity activity;

	MemberBuyClickListener(MemberActivity memberActivity) {
		this.activity = memberActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BuyMemberActivity.class);
		Bundle bundle = new Bundle();
		// The cast requires the list entries to be Serializable, and currentIndex must be a valid
		// index into memberList.
		bundle.putSerializable("MemberLevel",
				(Serializable) activity.memberList
						.get(activity.currentIndex));
		bundle.putInt("id", 1);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
		activity.dataHelper.dismiss();

	}

}
