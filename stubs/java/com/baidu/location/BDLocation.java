// Stand-in for the Baidu location SDK's location: its kind, address and point of interest.
package com.baidu.location;

public class BDLocation {

	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private final int locType;
	private final String addrStr;
	private final String poi;

	public BDLocation(int locType, String addrStr, String poi) {
		this.locType = locType;
		this.addrStr = addrStr;
		this.poi = poi;
	}

	public int getLocType() {
		return locType;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public boolean hasPoi() {
		return poi != null;
	}

	public String getPoi() {
		return poi;
	}
}
