/*
 * Receives location fixes from the location SDK and passes a text form of each one to the site
 * activity through showAddress. A null fix is ignored. A full fix yields only the address string.
 * A POI fix yields the address for network-based fixes, plus either the POI text or a fixed "noPoi
 * information" marker, after which address1Edit is emptied.
 */
package com.SelnoRel.activity.personal;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class SiteLocationListener implements BDLocationListener {
	final SiteAcitvity activity;
	public SiteLocationListener(SiteAcitvity activity){
		this.activity = activity;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		StringBuffer sb = new StringBuffer(256);
		// If getAddrStr returns null, StringBuffer.append writes the four characters "null", which
		// then reach showAddress and the log.
		sb.append(location.getAddrStr());
		activity.showAddress(sb.toString());
		Log.i(activity.locTag, sb.toString());
		
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		if (poiLocation == null){
			return ;
		}
		StringBuffer sb = new StringBuffer(256);
			// The address is added only for network-type fixes; GPS or cached fixes contribute
			// just the POI part.
			if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation){
				sb.append(poiLocation.getAddrStr());
			} 
			if (poiLocation.hasPoi()){
				sb.append("\nPoi:");
				sb.append(poiLocation.getPoi());
			}else{				
				sb.append("noPoi information");
			}
			activity.showAddress(sb.toString());
			// Runs after showAddress, so address1Edit is empty even when showAddress has just
			// filled it.
			activity.address1Edit.setText("");
	}
	
}
