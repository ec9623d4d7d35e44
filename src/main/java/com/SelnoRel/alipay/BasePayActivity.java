package com.SelnoRel.alipay;

import android.widget.Toast;

import com.SelnoRel.activity.BaseActivity;

import java.net.URLEncoder;

/**
 * Base of the pay screens: createOrder signs the order (AlipaySigner) and pays it through the Alipay
 * service (PayHelper) on a worker thread; the answer comes back on the main thread. Whether anything
 * was bought is the server's to say: onPayCompleted lets the screen read the user again.
 */
public abstract class BasePayActivity extends BaseActivity {

	/** The merchant's Alipay account and its RSA key (PKCS#8, Base64), to be supplied. */
	public static String partner = "YOUR_PARTNER";
	public static String seller = "YOUR_SELLER";
	public static String privateKey = "";

	protected String payDescription;

	/** id is the kind bought (1 membership, 2 double card, 3 insurance card), passed back to the server with the order. */
	public void createOrder(double price, String orderNo, String subject, int id, int levelPriceId) {
		// Every value is wrapped in double quotes, and the signature covers exactly this string,
		// so it must not change before signing.
		String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + orderNo
				+ "\"&subject=\"" + subject + "\"&body=\"" + payDescription + "\"&total_fee=\"" + price
				+ "\"&extra_common_param=\"" + id + "_" + levelPriceId + "\"";
		String sign = AlipaySigner.sign(orderInfo, privateKey);
		// A null sign returns here, so no pay thread is started and no popup is shown.
		if (sign == null) {
			Toast.makeText(getApplicationContext(), "订单签名失败", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			orderInfo += "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
		} catch (Exception e) {
			e.printStackTrace();
		}
		showMessagePopup(titleView, "正在支付...");
		// pay4Client blocks, so it runs on its own thread.
		new Thread(new PayTask(this, orderInfo)).start();
	}

	/** The pay service's answer: resultStatus 9000 is paid, anything else (or none) is not. */
	void onPayResult(String result) {
		Toast.makeText(getApplicationContext(), result != null && result.startsWith("resultStatus={9000}") ? "支付成功" : "支付未完成",
				Toast.LENGTH_SHORT).show();
		// This runs for success and failure alike, and subclasses override it to read the user
		// again.
		onPayCompleted();
	}

	protected void onPayCompleted() {
		dismissPopup();
	}

	protected void finishWithSuccess() {
		dismissPopup();
	}

	public abstract void refreshUserInfo();
}
