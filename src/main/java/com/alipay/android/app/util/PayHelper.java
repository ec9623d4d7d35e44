/*
 * Runs a payment through a remote pay service and hands back its result string. pay binds with the
 * given intent and waits on mLock until the connection callback supplies the binder. It then
 * registers mCallback, calls Pay with the order, unregisters and unbinds. The two public methods
 * differ only in the intent action they build. A call made while another is running returns an
 * empty string.
 */
package com.alipay.android.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

/**
 * 钱包支持两种模式的调用： 1、钱包客户端内调用。 2、独立msp进行调用。
 */
public class PayHelper {
	Activity mContext;
	IAlixPay mAlixPay;
	Object mLock;

	private boolean mIsPaying = false;

	private String mServicePackage;

	/**
	 * The connect callback stores the binder and wakes the thread waiting in pay; the disconnect
	 * callback clears that state so the next call binds again.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mServicePackage = name.getPackageName();
			mAlixPay = IAlixPay.Stub.asInterface(service);

			synchronized (mLock) {
				mLock.notify();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mAlixPay = null;
			mServicePackage = null;
			mIsPaying = false;
		}
	};

	private IRemoteServiceCallback mCallback = new IRemoteServiceCallback.Stub() {

		@Override
		public boolean isHideLoadingScreen() throws RemoteException {
			return true;
		}

		@Override
		public void startActivity(String packageName, String className,
				int iCallingPid, Bundle bundle) throws RemoteException {
			// Only activities in the bound service's own package are launched; a null or different
			// package is ignored.
			if (packageName == null || !packageName.equals(mServicePackage))
				return;
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			if (bundle == null)
				bundle = new Bundle();

			try {
				// The calling pid joins the supplied or new bundle before the bundle becomes the
				// intent's extras.
				bundle.putInt("CallingPid", iCallingPid);
				intent.putExtras(bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			intent.setClassName(packageName, className);
			mContext.startActivity(intent);
		}

		@Override
		public void exit(String result) throws RemoteException {
		}

		@Override
		public boolean isHideLoadingScreenForKill() throws RemoteException {
			return true;
		}
	};

	@SuppressWarnings("static-access")
	public PayHelper(Activity context) {
		mContext = context;
		mLock = new Object();
	}

	private String pay(String orderInfo, Intent intent) {
		if (mIsPaying)
			return "";
		mIsPaying = true;

		if (null == mAlixPay) {
			// The pay service is declared in this app's manifest; an implicit service intent is refused.
			intent.setPackage(mContext.getPackageName());
			mContext.getApplicationContext().bindService(intent,
					mServiceConnection, mContext.BIND_AUTO_CREATE);
		}

		String strRet = null;

		try {
			/**
			 * 等待服务连接成功 
			 */
			synchronized (mLock) {
				// Checking again under the lock covers a connection that arrived before the wait,
				// whose notify would otherwise be missed.
				if (null == mAlixPay)
					mLock.wait();
			}

			mAlixPay.registerCallback(mCallback);
			// 支付开始
			strRet = mAlixPay.Pay(orderInfo);

			// Unbinding and clearing mAlixPay after each payment makes every call bind afresh.
			mAlixPay.unregisterCallback(mCallback);
			mContext.getApplicationContext().unbindService(mServiceConnection);
			mAlixPay = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If any step throws, strRet stays null, and the flag is still cleared so later calls
			// can run.
			mIsPaying = false;
		}

		return strRet;
	}

	/**
	 * 客户端内， 钱包调用。
	 */
	public String pay4Client(String orderInfo) {
		Intent intent = new Intent("com.eg.android.AlipayGphone.IAlixPay");
		return pay(orderInfo, intent);
	}

	/**
	 * 独立MSP， 钱包调用。
	 */
	public String pay4Msp(String orderInfo) {
		// The action is the interface's fully qualified class name.
		Intent intent = new Intent(IAlixPay.class.getName());
		return pay(orderInfo, intent);
	}

}
