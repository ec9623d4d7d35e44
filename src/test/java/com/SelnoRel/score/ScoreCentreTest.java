/*
 * Tests the points centre reached from the personal tab: claiming pending points once and
 * exchanging like cards while points last. A second test pages through the score history. The
 * static helpers personalTab, text and awaitToast are shared with the other score tests. The
 * history test spends points through direct requests to AppConfig.serviceUrl, so the history
 * starts with a known number of rows before its screen opens.
 */
package com.SelnoRel.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.personal.PersonalActivity;
import com.SelnoRel.config.AppConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Score centre and score history, from the personal tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ScoreCentreTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Signs in and opens the personal tab as FooterMenu's tab host would. */
	static Activity personalTab() {
		// The personal tab reads the signed-in user, so sign-in comes first.
		Backend.signIn();
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		// Clicking the tab makes it current, so the spec read below is the personal tab's.
		menu.findViewById(R.id.tabcut_tab_set).performClick();
		Intent tab = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(PersonalActivity.class, tab).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void awaitToast(String text) {
		Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void claimsOnceAndExchangesLikeCardsWhilePointsLast() {
		Activity personal = personalTab();
		personal.findViewById(R.id.btn_center_sign).performClick();
		// Signing in gives pending points; the wait lasts until the user info holds them.
		Backend.await(() -> MyApplication.userInfo.getUnGetScore() > 0);
		long unGet = MyApplication.userInfo.getUnGetScore();
		personal.findViewById(R.id.layout_center_score).performClick();
		Activity centre = Backend.next(personal);
		Backend.await(() -> "2".equals(text(centre, R.id.tv_integral_likecount)));
		assertEquals("1", text(centre, R.id.tv_integral_doublecount));
		assertEquals("1", text(centre, R.id.tv_integral_insurecount));
		assertEquals("待领取积分:" + unGet, text(centre, R.id.tv_integral_unget));

		centre.findViewById(R.id.btn_integral_receive).performClick();
		awaitToast("领取成功");
		// 5000 starting points plus the claimed amount.
		assertEquals("当前积分:" + (5000 + unGet), text(centre, R.id.tv_integral_score));
		centre.findViewById(R.id.btn_integral_receive).performClick();
		// A second claim fails and the points stay the same.
		awaitToast("领取失败");
		assertEquals("当前积分:" + (5000 + unGet), text(centre, R.id.tv_integral_score));

		for (int i = 0; i < 2; i++) {
			// Clears the toasts so the wait cannot pass on the previous success.
			ShadowToast.reset();
			centre.findViewById(R.id.tv_integral_like).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_yes).performClick();
			awaitToast("兑换成功");
		}
		// Two exchanges raise the count from 2 to 4 and take the points from 5000 + unGet down to
		// unGet, so each costs 2500.
		assertEquals("4", text(centre, R.id.tv_integral_likecount));
		assertEquals("当前积分:" + unGet, text(centre, R.id.tv_integral_score));
		centre.findViewById(R.id.tv_integral_like).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_yes).performClick();
		// A third exchange fails and the count stays at 4.
		awaitToast("兑换失败");
		assertEquals("4", text(centre, R.id.tv_integral_likecount));
	}

	@Test
	public void historyShowsTheSumAndPages() throws Exception {
		Activity personal = personalTab();
		for (int i = 0; i < 11; i++)
			new URL(AppConfig.serviceUrl + "?cmd=get_card&score=1&UsersId=" + MyApplication.userInfo.getUserId()).openStream().close();
		personal.findViewById(R.id.layout_center_score).performClick();
		Activity centre = Backend.next(personal);
		centre.findViewById(R.id.tv_integral_memberlist).performClick();
		Activity history = Backend.next(centre);
		PullToRefreshListView list = history.findViewById(R.id.listview_memberlist);
		ListView rows = list.getRefreshableView();
		// The first page holds ten rows.
		Backend.await(() -> rows.getAdapter() != null && count(rows) == 10);
		assertEquals("当前积分:4989", text(history, R.id.tv_memberlist_score));
		// The newest spend is listed first.
		assertTrue(Backend.texts(rows).startsWith("幸运翻牌\n-1\n"));

		pullUp(list);
		// Eleven spends plus the registration gift make 12 rows over two pages.
		Backend.await(() -> count(rows) == 12);
		assertTrue(Backend.texts(rows).contains("注册赠送\n+5000\n"));
		pullUp(list);
		awaitToast("没有更多数据");
		// A third pull finds nothing and leaves 12 rows.
		assertEquals(12, count(rows));
	}

	/** The rows, without the pull-to-refresh header and footer. */
	static int count(ListView rows) {
		// For example, 12 rows with one header and one footer give a count of 14.
		return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
	}

	/** The user's drag from the bottom of the list upwards. */
	static void pullUp(PullToRefreshListView list) {
		// Runs pending main-looper tasks first so the list is laid out with its rows.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y 800 and moves to 300 in 20 px steps, 25 moves in all.
		list.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
		for (int y = 780; y >= 300; y -= 20) {
			MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0);
			list.onInterceptTouchEvent(move);
			// Each move goes to both the intercept and the touch handler.
			list.onTouchEvent(move);
		}
		// Lifting at y 300 releases the pull.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
	}
}
