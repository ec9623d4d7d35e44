// Stand-in for the Alipay pay service's binder: answers each payment unpaid unless a test set it paid.
package com.alipay.android.app;

class PayBinder extends IAlixPay.Stub {

	/** Answers in Alipay's result form: 9000 paid, 6001 cancelled by the user. */
	@Override
	public String Pay(String orderInfo) {
		if (AlixPayService.paidForTest)
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	/** The stand-in opens no screens, so it never calls back. */
	@Override
	public void registerCallback(IRemoteServiceCallback callback) {
	}

	@Override
	public void unregisterCallback(IRemoteServiceCallback callback) {
	}
}
