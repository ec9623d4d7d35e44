/*
 * Checks PersonalActivity against the Backend server for login, keeping the login across a
 * restart, logout, the daily sign-in and the settings screens. personalTab() builds FooterMenu,
 * clicks the personal tab and builds the activity from that tab's intent, so each call acts like a
 * fresh start that reads the stored state. MyFollowsTest and MessagesTest reuse these static
 * helpers. The tests clear MyApplication's static user fields or remove preference keys to bring
 * about a restart or a day mark that has gone missing.
 */
package com.SelnoRel.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.personal.PersonalActivity;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.https.DownloadFileService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal tab against the server stand-in: QQ login, restart, logout, daily sign-in, settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Starts the app's tabs (a restart reads the kept login) and opens the personal tab as the tab host would. */
	static PersonalActivity personalTab() {
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		// Clicking the tab bar item selects the personal tab, and its content intent is then used
		// to build the activity.
		menu.findViewById(R.id.tabcut_tab_set).performClick();
		Intent tab = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(PersonalActivity.class, tab).setup().get();
	}

	/** Lets the requests still under way (a restart reloads the user) answer. */
	static void settle() {
		// Waits one second of wall time through Backend.await, however many requests are still
		// pending.
		long end = System.currentTimeMillis() + 1000;
		Backend.await(() -> System.currentTimeMillis() > end);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void qqLoginShowsTheUserIsKeptAcrossARestartAndLogoutClearsIt() {
		PersonalActivity tab = personalTab();
		// Before login only the login panel is visible.
		assertTrue(shown(tab, R.id.layout_center_login));
		assertFalse(shown(tab, R.id.sv_center_info));

		tab.findViewById(R.id.btn_center_login).performClick();
		// The info panel appears only once the server answers the login.
		Backend.await(() -> shown(tab, R.id.sv_center_info));
		assertFalse(shown(tab, R.id.layout_center_login));
		assertEquals("tester", text(tab, R.id.tv_center_name));
		String userId = MyApplication.userInfo.getUserId();
		// The user id comes from the server and is neither empty nor equal to the openid.
		assertFalse(userId.isEmpty() || "test-openid".equals(userId));
		assertEquals("test-openid", MyApplication.userInfo.getOpenId());

		// Clearing the static user fields acts as a process restart, so the new tab must bring the
		// user back from what was stored.
		MyApplication.userInfo = null;
		MyApplication.banEndTime = null;
		PersonalActivity restarted = personalTab();
		assertTrue(shown(restarted, R.id.sv_center_info));
		assertEquals("tester", text(restarted, R.id.tv_center_name));
		assertEquals(userId, MyApplication.userInfo.getUserId());
		// Lets the user reload started by the restart finish, so its answer cannot arrive after
		// the logout.
		settle();

		restarted.findViewById(R.id.layout_center_exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the logout work the dialog button posted before the checks
		// run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(restarted, R.id.layout_center_login));
		assertNull(MyApplication.userInfo);
		// Logout empties the stored user JSON, so a later start shows the login panel again, as
		// the last line checks.
		assertEquals("", AppPreferences.getPreferences(restarted).getString("userInfoJson", ""));
		assertTrue(shown(personalTab(), R.id.layout_center_login));
	}

	@Test
	public void dailySignInAddsPointsOnceADay() {
		Backend.signIn();
		PersonalActivity tab = personalTab();
		assertEquals("每日签到", text(tab, R.id.btn_center_sign));
		// There is no unclaimed score before today's sign-in; a successful sign-in makes it
		// positive.
		assertEquals(0, MyApplication.userInfo.getUnGetScore());
		tab.findViewById(R.id.btn_center_sign).performClick();
		Backend.await(() -> MyApplication.userInfo.getUnGetScore() > 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功，获得"));
		assertEquals("已签到", text(tab, R.id.btn_center_sign));
		assertFalse(tab.findViewById(R.id.btn_center_sign).isEnabled());
		// A fresh tab reads the day's mark and keeps the button disabled.
		assertFalse(personalTab().findViewById(R.id.btn_center_sign).isEnabled());

		// The day's mark is gone (another device, say): the button is offered, the server refuses.
		AppPreferences.getPreferences(tab).edit().remove("lastSignTime" + MyApplication.userInfo.getUserId()).commit();
		PersonalActivity again = personalTab();
		// Without the mark the button is enabled again, and the server's refusal still switches it
		// to the signed-in label.
		assertTrue(again.findViewById(R.id.btn_center_sign).isEnabled());
		again.findViewById(R.id.btn_center_sign).performClick();
		Backend.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已签到", text(again, R.id.btn_center_sign));
	}

	@Test
	public void settingsShowAboutAndCheckTheVersionAndTheRulesPageOpens() throws Exception {
		Backend.signIn();
		PersonalActivity tab = personalTab();
		tab.findViewById(R.id.tv_center_setting).performClick();
		Activity setup = Backend.next(tab);
		setup.findViewById(R.id.layout_setup_about).performClick();
		Activity about = Backend.next(setup);
		assertEquals("关于我们", text(about, R.id.tv_title_selnorel));
		String url = shadowOf((WebView) about.findViewById(R.id.webview_personal)).getLastLoadedUrl();
		// The about page loads from the server's redirect command with AcType=6 and an empty
		// ObjectId.
		assertTrue(url, url.startsWith(Backend.server.url()) && url.endsWith("cmd=redirect_to_webpage&ObjectId=&AcType=6"));

		// The server offers 1.1; the app is 1.0.
		setup.findViewById(R.id.layout_setup_version).performClick();
		// The version check answers only after a request, so the dialog is awaited.
		Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本v1.1", shadowOf(dialog).getMessage().toString());
		// Accepting the update starts DownloadFileService with the apk URL on the server.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
		assertEquals(Backend.server.url() + "/download/SelnoRel.apk", download.getStringExtra("fileUrl"));

		// Setting the installed versionName to the offered 1.1 makes the next check find nothing
		// newer.
		PackageInfo installed = shadowOf(setup.getPackageManager()).getInternalMutablePackageInfo(setup.getPackageName());
		installed.versionName = "1.1";
		setup.findViewById(R.id.layout_setup_version).performClick();
		Backend.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		tab.findViewById(R.id.layout_center_qa).performClick();
		Activity rules = Backend.next(tab);
		assertEquals("积分规则", text(rules, R.id.tv_title_selnorel));
		// The rules page uses the same web screen, loaded with AcType=7.
		assertTrue(shadowOf((WebView) rules.findViewById(R.id.webview_personal)).getLastLoadedUrl().endsWith("AcType=7"));
	}
}
