// Stand-in for Alipay's pay service interface (AIDL-like): Pay takes a signed order and answers with a result string.
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

	String Pay(String orderInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	/** Local side only: the pay stand-in runs in the app's own process. */
	abstract class Stub extends Binder implements IAlixPay {

		public static IAlixPay asInterface(IBinder binder) {
			return binder instanceof IAlixPay ? (IAlixPay) binder : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
