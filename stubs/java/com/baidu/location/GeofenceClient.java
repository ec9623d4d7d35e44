// Stand-in for the Baidu location SDK's geofence client: nothing calls it beyond being created.
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {

	public GeofenceClient(Context context) {
	}
}
