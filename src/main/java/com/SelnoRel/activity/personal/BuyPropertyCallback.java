package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

/**
 * Receives the order number of a card purchase (id 2 double card, 3 insurance card) and pays it.
 */
class BuyPropertyCallback implements MessageCallback {

	final BuyMemberActivity activity;

	BuyPropertyCallback(BuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String message) {
		// The server text in message is not shown. Every failure gives the same fixed toast.
		Toast.makeText(activity.getApplicationContext(), "请求发送失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String message, int method) {
		try {
			JSONObject dataJson = new JSONObject(message);
			// A missing or non-numeric code reads as 0 and counts as failure.
			if (1 == dataJson.optInt("code", 0)) {
				// With no extras this throws, and the catch below reports the same order failure.
				// Any id other than 3 is bought as the double card.
				int id = activity.getIntent().getExtras().getInt("id");
				activity.buildRechargeNote();
				// Prices as buyProperty sends them: insurance card (prop 1) 2, double card (prop 2) 4.
				if (id == 3)
					activity.createOrder(2, dataJson.optString("msg", ""), "保险卡", id, 1);
				else
					activity.createOrder(4, dataJson.optString("msg", ""), "双倍卡", id, 2);
			} else {
				Toast.makeText(activity.getApplicationContext(), "订单号创建失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "订单号创建失败", Toast.LENGTH_SHORT).show();
		}
	}
}
