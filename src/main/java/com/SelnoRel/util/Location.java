/*
 * Application subclass that, at startup, creates a shared location client, registers a
 * LocationReceiver on it and creates a geofence client. Location text from the receiver arrives
 * through showMessage. showMessage keeps the latest string and shows it in the static infoView
 * once that view has been set.
 */
package com.SelnoRel.util;

import android.app.Application;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;

public class Location extends Application{

	public static LocationClient locationClient = null;
	public Vibrator vibrator;
	public GeofenceClient geofenceClient;
	public static TextView infoView;
	public static String logTag = "LocTestDemo";
	/**
	 * Built during construction with this app as owner, so it already exists when onCreate
	 * registers it.
	 */
	public LocationReceiver listener = new LocationReceiver(this);
	public NotifyVibrator notifyListener = null;
	
	private String lastMessage;
    public void showMessage(String message)
    {
        try
        {
            lastMessage = message;
            if (infoView != null)
                infoView.setText(lastMessage);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	@Override
	public void onCreate()
	{
		// 此处开辟的内存为应用所有 这里的this是Application
		System.out.println("新建了");
		locationClient = new LocationClient(this);
		locationClient.setAK("YOUR_BAIDU_AK");
		locationClient.registerLocationListener(listener);
		geofenceClient = new GeofenceClient(this);
		super.onCreate();
		Log.d(logTag, "... Application onCreate... pid=" + android.os.Process.myPid());

	}

}
