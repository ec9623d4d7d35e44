package com.SelnoRel.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.main.WelcomeActivity;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DownloadFileService;
import com.SelnoRel.util.HandlerRegistry;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: the splash's url list and version check, then FooterMenu's tabs and the signed-in user's dot. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Runs the splash until its version check (fired 4 s after start) has shown the update dialog. */
	private AlertDialog splashDialog(WelcomeActivity welcome) {
		Backend.await(() -> Backend.server.resourceUrl().equals(AppConfig.resourceUrl));
		// idleFor moves Robolectric's scheduler clock ahead without real waiting, so the check
		// posted four seconds after start runs now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void optionalUpdateIsOfferedAndLaterOpensTheTabs() {
		AppConfig.resourceUrl = "";
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AlertDialog dialog = splashDialog(welcome);
		assertEquals("检测到新版本v1.1", shadowOf(dialog).getMessage().toString());
		// The negative button is the optional update's "later" answer; the test expects it to
		// finish the splash and open the tabs.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(welcome.isFinishing());
		FooterMenu menu = Backend.next(welcome);
		// With no unread count set, FooterMenu opens on the race tab.
		assertEquals("RACE_ACTIVITY", menu.getTabHost().getCurrentTabTag());
	}

	/** The stand-in's version record (read by get_version). */
	private static JSONObject version() throws Exception {
		Field storeField = Backend.server.getClass().getDeclaredField("store");
		storeField.setAccessible(true);
		Object store = storeField.get(Backend.server);
		Field seedField = store.getClass().getDeclaredField("seed");
		seedField.setAccessible(true);
		return ((JSONObject) seedField.get(store)).getJSONObject("version");
	}

	@Test
	public void noNewerVersionGoesStraightToTheTabs() throws Exception {
		// A described version equal to the app's own means no update dialog, and the splash goes
		// straight to FooterMenu.
		version().put("VersionsDesc", "1.0");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Backend.await(welcome::isFinishing);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(FooterMenu.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unreadCountPicksTheStartTab() {
		// An unread count of 3 opens FooterMenu on the quiz tab and a count of 1 on the
		// information tab; each case builds a new FooterMenu, since the field is read at setup.
		MyApplication.unreadCount = 3;
		assertEquals("QUIZ_ACTIVITY", Robolectric.buildActivity(FooterMenu.class).setup().get().getTabHost().getCurrentTabTag());
		MyApplication.unreadCount = 1;
		assertEquals("INFORMATION_ACTIVITY", Robolectric.buildActivity(FooterMenu.class).setup().get().getTabHost().getCurrentTabTag());
	}

	@Test
	public void forcedUpdateDownloadsThePackage() throws Exception {
		// A VersionsRequire of 1 turns the offer into a forced update: the message gains a demand
		// to upgrade and the negative button is hidden.
		version().put("VersionsRequire", 1);

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AlertDialog dialog = splashDialog(welcome);
		assertEquals("检测到新版本v1.1，请立即升级", shadowOf(dialog).getMessage().toString());
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
		assertEquals(Backend.server.url() + "/download/SelnoRel.apk", download.getStringExtra("fileUrl"));

		// the download runs on a thread of its own and clears the mark when done: its connection waits till the mark is seen
		CountDownLatch seen = new CountDownLatch(1);
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				try {
					if (uri.getPath().endsWith(".apk")) seen.await();
				} catch (InterruptedException e) {
					// select() cannot throw a checked exception, so an interrupt is rethrown
					// unchecked.
					throw new IllegalStateException(e);
				}
				return direct.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				direct.connectFailed(uri, address, e);
			}
		});
		try {
			Robolectric.buildService(DownloadFileService.class, download).create().startCommand(0, 1);
			assertTrue(DownloadFileService.isDownloading);
		} finally {
			// Opening the latch and restoring the selector in finally keeps the download thread
			// from blocking for good if the assertion fails.
			seen.countDown();
			ProxySelector.setDefault(direct);
		}
		// Once the flag clears, the package must be in external storage with some bytes in it.
		Backend.await(() -> !DownloadFileService.isDownloading);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SelnoRel.apk").length() > 0);
	}

	@Test
	public void tabsSwitchAndTheDotFollowsTheUnclaimedScore() {
		Backend.signIn();
		SharedPreferences prefs = AppPreferences.getPreferences(RuntimeEnvironment.getApplication());
		// The stored user JSON has its score rewritten to 777. The regex matches only a run of
		// digits after the key, so the rest of the JSON is untouched.
		prefs.edit().putString("userInfoJson", prefs.getString("userInfoJson", "").replaceAll("\"UsersTotalScore\":\\d+", "\"UsersTotalScore\":777")).commit();
		// Nulling the cached user forces create() to rebuild it from preferences, which the 777
		// check right after create confirms.
		MyApplication.userInfo = null;
		ActivityController<FooterMenu> controller = Robolectric.buildActivity(FooterMenu.class);
		FooterMenu menu = controller.get();
		controller.create();
		assertEquals(777, MyApplication.userInfo.getScore());
		controller.start().resume().visible();
		Backend.await(() -> MyApplication.userInfo.getScore() == 5000);
		View dot = menu.findViewById(R.id.view_personal_round);
		assertEquals(View.GONE, dot.getVisibility());

		((RadioButton) menu.findViewById(R.id.tabcut_tab_quiz)).setChecked(true);
		assertEquals("QUIZ_ACTIVITY", menu.getTabHost().getCurrentTabTag());
		((RadioButton) menu.findViewById(R.id.tabcut_tab_community)).setChecked(true);
		assertEquals("COMMUNITY_ACTIVITY", menu.getTabHost().getCurrentTabTag());

		MyApplication.userInfo.setHasUnclaimedScore(true);
		// The dot only updates when the tag is notified and the main looper is idled; setting the
		// flag alone does not change it.
		HandlerRegistry.getInstance().notifyMatching("userUnGetScoreTag");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dot.getVisibility());
	}
}
