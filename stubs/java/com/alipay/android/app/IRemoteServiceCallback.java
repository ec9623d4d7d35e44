// Stand-in for Alipay's service callback interface (AIDL-like): how the pay service reaches back into the app.
package com.alipay.android.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {

	boolean isHideLoadingScreen() throws RemoteException;

	void startActivity(String packageName, String className, int callingPid, Bundle bundle) throws RemoteException;

	void exit(String result) throws RemoteException;

	boolean isHideLoadingScreenForKill() throws RemoteException;

	/** Local side only: the pay stand-in runs in the app's own process. */
	abstract class Stub extends Binder implements IRemoteServiceCallback {

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
