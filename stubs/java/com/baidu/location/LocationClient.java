// Stand-in for the Baidu location SDK's client: reports the location set on this machine (system properties location.addr, location.poi) to its listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	/** The developer key; the stand-in asks no server, so it needs none. */
	public void setAK(String key) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/**
	 * Hands the location to the listeners on the main thread and returns 0; returns 1 when not
	 * started. Without location.addr the location is a server error with no address.
	 */
	public int requestLocation() {
		if (!started)
			return 1;
		String address = System.getProperty("location.addr");
		final BDLocation location = new BDLocation(address != null ? BDLocation.TypeNetWorkLocation
				: BDLocation.TypeServerError, address, System.getProperty("location.poi"));
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
		});
		return 0;
	}
}
