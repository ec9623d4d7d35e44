package com.SelnoRel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.cache.VolleyQueue;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.util.HandlerRegistry;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Test support: starts the server stand-in on a free port, points AppConfig at it, signs in through the QQ
 * sign-in stand-in, and runs the main looper until the app's callbacks have run.
 */
public final class Backend {
	public static StubServer server;

	private Backend() {
	}

	/** A fresh server and a signed-out app; the QQ stand-in's identity comes from these settings. */
	public static StubServer start() throws Exception {
		// Port 0 picks a free port; every URL below is taken from it.
		server = StubServer.start(0);
		AppConfig.baseUrl = server.url();
		AppConfig.serviceUrl = AppConfig.baseUrl + "/api/Service.aspx";
		AppConfig.apiUrl = AppConfig.baseUrl + "/";
		AppConfig.resourceUrl = server.resourceUrl();
		// These statics live for the whole process, so each test starts signed out.
		MyApplication.userInfo = null;
		MyApplication.banEndTime = null;
		MyApplication.userName = null;
		MyApplication.accountSwitched = false;
		MyApplication.unreadCount = 0;
		// the user's circle-owner flag and the owner of the circle last opened: the like rules read both
		MyApplication.displayHeight = 0;
		MyApplication.displayWidth = 0;
		// one SharedPreferences for the whole process: a sign-in or a cached reply of an earlier test would carry over
		AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		// and one HandlerRegistry: handlers of an earlier test's screens would still be told of changes
		Field registry = HandlerRegistry.class.getDeclaredField("instance");
		registry.setAccessible(true);
		// For a static field the first argument of Field.set is ignored.
		registry.set(null, null);
		// The QQ sign-in reads its identity from these properties; a test may set qq.openid again
		// before signIn.
		System.setProperty("qq.openid", "test-openid");
		System.setProperty("qq.token", "test-token");
		System.setProperty("qq.nickname", "tester");
		System.setProperty("qq.figureurl", server.resourceUrl() + "/head/tester.png");
		System.setProperty("qq.gender", "男");
		return server;
	}

	public static void stop() {
		// the app's one request queue outlives the test: a reply still under way would reach the next test's screens
		VolleyQueue.getRequestQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper, letting Volley's threads answer, until done holds (fails after 10 s). */
	public static void await(BooleanSupplier done) {
		// 10 s of wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs queued main-looper work, where Volley delivers replies, before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the app");
			}
			try {
				// Gives the background threads time to answer.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Signs in through LoginActivity and the QQ stand-in (users_login); returns the login screen. */
	public static LoginActivity signIn() {
		// The login button goes through the QQ sign-in; it is done once userInfo is set.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_login).performClick();
		await(() -> MyApplication.userInfo != null);
		return login;
	}

	/** Builds and starts the activity that from started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity removes the intent, so a second call sees the one after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity started");
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the shown TextViews under view, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A hidden or gone view is left out with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped so no blank lines appear.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
