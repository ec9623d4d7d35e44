/*
 * Routes clicks on the purchase screen: the back button closes it, the weixinLayout row does
 * nothing, and the zfbLayout row acts on the "id" int extra of the launching intent. An "id" of 1
 * calls submitRecharge with an empty string, 2 or 3 call buyProperty("0"), and any other value
 * does nothing.
 */
package com.SelnoRel.activity.personal;

import android.view.View;

class BuyMemberClickListener implements View.OnClickListener {

	final BuyMemberActivity activity;

	BuyMemberClickListener(BuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Views are matched by comparing ids with the activity's own view fields, so those fields
		// must be assigned before any click arrives.
		if (v.getId() == activity.backButton.getId()) {
			activity.finish();
		} else if (v.getId() == activity.weixinLayout.getId()) {
			// WeChat payment has no action here
		} else if (v.getId() == activity.zfbLayout.getId()) {

			// The launching intent must carry extras here; MemberBuyClickListener sends id 1,
			// which leads to the recharge path.
			if (activity.getIntent().getExtras().getInt("id") == 1) {

				activity.submitRecharge("");
			} else if (activity.getIntent().getExtras()
					.getInt("id") == 2) {
				activity.buyProperty("0");
			} else if (activity.getIntent().getExtras()
					.getInt("id") == 3) {
				activity.buyProperty("0");
			}
		}
	}

}
