package com.SelnoRel.activity.information;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.component.GeneralDataShowActivity;

/**
 * Result of a Tencent Weibo share: closes the progress popup, then reports the outcome.
 */
class WeiboShareCallback implements com.tencent.weibo.sdk.android.c.a{

	final NewsDetailActivity owner;
	
	WeiboShareCallback(NewsDetailActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void a(Object retValue) {
		com.tencent.weibo.sdk.android.b.e retMsg = (com.tencent.weibo.sdk.android.b.e) retValue;
		if (owner.progressPopup!=null) {
			if (owner.progressPopup.isShowing()) {
				owner.progressPopup.dismiss();
			}
		}
		
		// A null result or a failed result both show the failure toast.
		if (retMsg != null && retMsg.c()) {
			Toast.makeText(owner, "成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(owner,
					GeneralDataShowActivity.class);
			intent.putExtra("data", retMsg.b().toString());
			owner.startActivity(intent);
		} else {
			Toast.makeText(owner, "调用失败", Toast.LENGTH_SHORT).show();
		}
	}
	
}
