/*
 * Handles the server's reply to a request for a recharge order number when buying a membership. On
 * code 1 it takes the number from the msg field and has BuyMemberActivity build the recharge note
 * and then create the order from the selected memberLevel. Any other code, or any exception while
 * doing this, ends in a failure toast.
 */
package com.SelnoRel.activity.personal;

import android.widget.Toast;

import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

 class BuyMemberCallback implements MessageCallback {
    BuyMemberCallback(BuyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessage(String message) {
                // The server's message is ignored, and the same fixed failure toast is shown
                // whenever the request could not be sent.
                Toast.makeText(activity.getApplicationContext(), "请求发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressMessage(String message, int method) {
                try {
                    JSONObject dataJson = new JSONObject(message);
                    if (1 == dataJson.optInt("code", 0)) { //订单号加载成功，则创建一个订单
                        String rechargeNoteNo = dataJson.optString("msg", "");
                        double price = activity.memberLevel.getPrice();
                        System.out.println(rechargeNoteNo + "");
                        activity.buildRechargeNote();
                        // The order takes the price, the order number, the level name, the int id
                        // extra of the launching intent and the level id. If getExtras() returns
                        // null, the exception is caught below and reported as a failure.
                        activity.createOrder(price, rechargeNoteNo, activity.memberLevel.getLevelName(), activity.getIntent()
                                .getExtras().getInt("id"), activity.memberLevel.getId());
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "订单号创建失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity.getApplicationContext(), "订单号创建失败", Toast.LENGTH_SHORT).show();
                }
    }

    final BuyMemberActivity activity;
}
