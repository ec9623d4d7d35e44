package com.SelnoRel.activity;

import android.app.Activity;
import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.SelnoRel.model.UserInfo;
import com.SelnoRel.share.SharePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局共用的变量和方法
 *
 */
public class MyApplication extends Application {
	public static UserInfo userInfo;//用户信息
	public static String banEndTime;
  public static String userName;
	/**
	 * Holds every activity added in the base onCreate; finished ones stay until their own
	 * onDestroy removes them.
	 */
	public static List activityStack = new ArrayList();// 管理所有的activity，方便退出
	public static int displayWidth;// 屏幕的宽度
	public static int displayHeight;// 屏幕的高度
	
	public static boolean accountSwitched = false;//是否换了账号登录
	public static int unreadCount = 0;
	
	/**
	 * 结束所有的Activity
	 */
	public static void finishAllActivities()
	{
		// Only finishes activities; entries are removed later from each activity's onDestroy.
		for (Object obj : activityStack)
		{
			Activity activity = (Activity) obj;
			if (activity.isFinishing() == false)
			{
				activity.finish();
			}
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// The SDK must be initialised before the custom platform is registered.
		ShareSDK.initSDK(this);
		ShareSDK.registerPlatform(SharePlatform.class);//注册自定义分享平台
		
		// Timeouts are in milliseconds: 5 s to connect, 10 s to read.
		ShareSDK.setConnTimeout(5000);//设置连接超时时长
		ShareSDK.setReadTimeout(10000);//设置读取数据超时时长
	}
	
	@Override
  public void onLowMemory() {
    super.onLowMemory();
    System.gc();
  }
}
