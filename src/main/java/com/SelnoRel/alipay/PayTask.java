package com.SelnoRel.alipay;

import com.alipay.android.app.util.PayHelper;

/**
 * Pays on a worker thread (PayHelper waits for the service connection, which the main thread
 * delivers), then hands the answer to the screen on the main thread.
 */
class PayTask implements Runnable {

	final BasePayActivity activity;
	private final String orderInfo;

	PayTask(BasePayActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// This blocks the worker, and a null result is treated as unpaid by onPayResult.
		String result = new PayHelper(activity).pay4Client(orderInfo);
		// The answer is handed back to the main thread because toasts and popups must be touched
		// there.
		activity.runOnUiThread(new PayResultTask(activity, result));
	}
}
