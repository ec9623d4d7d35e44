/*
 * Acts on one prize according to its type. Types 1 and 4 open SiteAcitvity and QqSiteAcitvity
 * respectively, passing the HistoryId. Type 2 calls redeemPrize, and type 3 redeems, clears the
 * prize list and reloads the history. Other types do nothing.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.model.Prize;

class WinningItemClickListener implements View.OnClickListener {

	private final Prize item;
	final WinningAdapter adapter;

	WinningItemClickListener(WinningAdapter winningAdapter, final Prize item) {
		adapter = winningAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.getType() == 1) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("HistoryId", item.getHistoryId());
			intent.putExtras(bundle);
			intent.setClass(adapter.winningActivity, SiteAcitvity.class);
			adapter.winningActivity.startActivity(intent);
		} else if (item.getType() == 2) {
			adapter.winningActivity
					.redeemPrize(item.getHistoryId());
		} else if (item.getType() == 3) {
			adapter.winningActivity
					.redeemPrize(item.getHistoryId());
			// The list is cleared right after redeemPrize returns, and loadHistory("", false) then
			// fills it again.
			adapter.winningActivity.prizes.clear();
			adapter.winningActivity.loadHistory(
					"", false);
		} else if (item.getType() == 4) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("HistoryId", item.getHistoryId());
			intent.putExtras(bundle);
			intent.setClass(adapter.winningActivity,
					QqSiteAcitvity.class);
			adapter.winningActivity.startActivity(intent);
		}
	}

}
