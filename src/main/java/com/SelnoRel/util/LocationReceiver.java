/*
 * Turns results from the location client into text and passes it to the owning Location app's
 * showMessage. Full location results are also logged under the app's tag.
 */
package com.SelnoRel.util;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {
	final Location owner;

	public LocationReceiver(Location activity) {
		this.owner = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			StringBuffer sb = new StringBuffer(256);
			
			
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			
			owner.showMessage(sb.toString());
			Log.i(Location.logTag, sb.toString());
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		if (poiLocation != null) {
			StringBuffer sb = new StringBuffer(256);
			
			// 是否为网络位置
			if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(poiLocation.getAddrStr());
			}
			// 是否有poi
			if (poiLocation.hasPoi()) {
				sb.append("\nPoi:");
				sb.append(poiLocation.getPoi());
			} else {
				sb.append("noPoi information");
			}

			owner.showMessage(sb.toString());
		}
	}
}
