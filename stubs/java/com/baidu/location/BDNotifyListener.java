// Stand-in for the Baidu location SDK's place reminder: told when the device comes near a set place.
package com.baidu.location;

public class BDNotifyListener {

	public void onNotify(BDLocation location, float distance) {
	}
}
