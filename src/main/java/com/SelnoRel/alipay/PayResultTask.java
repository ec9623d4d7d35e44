package com.SelnoRel.alipay;

/**
 * Delivers the pay service's answer to the screen on the main thread.
 */
class PayResultTask implements Runnable {

	final BasePayActivity activity;
	private final String result;

	PayResultTask(BasePayActivity activity, String result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// This runs through runOnUiThread, so the toast and popup work on the main thread.
		activity.onPayResult(result);
	}
}
