// Stand-in for ShareSDK's entry point: keeps the platforms (WeChat, WeChat Moments and those registered) and hands them out by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

	private static Context appContext;
	private static final List<Class<? extends Platform>> platformClasses = new ArrayList<Class<? extends Platform>>();
	private static int connTimeout;
	private static int readTimeout;

	public static void initSDK(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		platformClasses.clear();
		platformClasses.add(Wechat.class);
		platformClasses.add(WechatMoments.class);
	}

	public static void registerPlatform(Class<? extends Platform> platformClass) {
		if (!platformClasses.contains(platformClass))
			platformClasses.add(platformClass);
	}

	public static void setConnTimeout(int millis) {
		connTimeout = millis;
	}

	public static void setReadTimeout(int millis) {
		readTimeout = millis;
	}

	/** A new instance of every platform, or null before initSDK. */
	public static Platform[] getPlatformList() {
		if (appContext == null)
			return null;
		Platform[] platforms = new Platform[platformClasses.size()];
		for (int i = 0; i < platforms.length; i++)
			platforms[i] = newPlatform(platformClasses.get(i), appContext);
		return platforms;
	}

	/** The platform with this name, or null when there is none. */
	public static Platform getPlatform(Context context, String name) {
		for (Class<? extends Platform> platformClass : platformClasses) {
			Platform platform = newPlatform(platformClass, context);
			if (platform.getName().equals(name))
				return platform;
		}
		return null;
	}

	private static Platform newPlatform(Class<? extends Platform> platformClass, Context context) {
		try {
			return platformClass.getConstructor(Context.class).newInstance(context);
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + platformClass.getName(), e);
		}
	}
}
