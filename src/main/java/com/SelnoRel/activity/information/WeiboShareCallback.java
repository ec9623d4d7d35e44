/*
 * Receives the result of a Weibo share call for NewsDetailActivity and closes its progress popup
 * if it is showing. On success it shows a toast and opens GeneralDataShowActivity with the
 * returned object's text as "data". A null or failed result gives a failure toast.
 */
package com.SelnoRel.activity.information;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.component.GeneralDataShowActivity;

class WeiboShareCallback implements com.tencent.weibo.sdk.android.network.HttpCallback{

	final NewsDetailActivity owner;
	
	WeiboShareCallback(NewsDetailActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onResult(Object retValue) {
		// retValue is cast to ModelResult; a null value passes the cast and takes the failure
		// branch.
		com.tencent.weibo.sdk.android.model.ModelResult retMsg = (com.tencent.weibo.sdk.android.model.ModelResult) retValue;
		if (owner.progressPopup!=null) {
			if (owner.progressPopup.isShowing()) {
				owner.progressPopup.dismiss();
			}
		}
		
		if (retMsg != null && retMsg.isSuccess()) {
			Toast.makeText(owner, "成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(owner,
					GeneralDataShowActivity.class);
			intent.putExtra("data", retMsg.getObj().toString());
			owner.startActivity(intent);
		} else {
			Toast.makeText(owner, "调用失败", Toast.LENGTH_SHORT).show();
		}
	}
	
}
