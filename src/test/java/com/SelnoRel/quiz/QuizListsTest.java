package com.SelnoRel.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.activity.quiz.QuizActivity;
import com.SelnoRel.activity.race.StartRaceActivity;
import com.SelnoRel.cache.AppPreferences;
import com.SelnoRel.model.MatchSubprime;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The quiz tab's lists (ongoing quizzes, my results) and the ranking, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class QuizListsTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		clearPrefs();
	}

	/** AppPreferences keeps one process-wide instance: a sign-in saved by an earlier test would sign FooterMenu in. */
	static void clearPrefs() {
		// commit() writes synchronously, so the cleared state holds before the test builds any
		// activity.
		AppPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** FooterMenu's quiz tab, with the tab host's part done by hand. */
	static ActivityController<QuizActivity> quizTabController() {
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		menu.findViewById(R.id.tabcut_tab_quiz).performClick();
		TabHost host = menu.getTabHost();
		// The QuizActivity is built from the tab spec's own intent, so it gets whatever extras
		// FooterMenu put there.
		Intent tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(QuizActivity.class, tab).setup();
	}

	static QuizActivity quizTab() {
		return quizTabController().get();
	}

	static String texts(Activity a) {
		return Backend.texts(a.getWindow().getDecorView());
	}

	/** The ongoing list once its rows have come in. */
	static PullToRefreshListView ongoing(QuizActivity quiz) {
		Backend.await(() -> texts(quiz).contains("烈风"));
		return (PullToRefreshListView) quiz.findViewById(R.id.xlv_info_headlines);
	}

	/** A finger pulling the list down (or up from its end) and letting go. */
	static void pull(PullToRefreshListView list, boolean down) {
		long t = SystemClock.uptimeMillis();
		// A downward pull starts 5 px below the top and moves 40 px per step; an upward pull
		// starts 5 px above the bottom and moves -40 px. Twenty moves cover 800 px in either
		// direction.
		float from = down ? 5 : list.getHeight() - 5, step = down ? 40 : -40;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + i * step, 0));
		}
		// The finger lifts 300 ms after it went down, at the last move's position.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, from + 20 * step, 0));
	}

	@Test
	public void ongoingQuizzesRefreshLoadMoreAndARowOpensItsMatch() {
		QuizActivity quiz = quizTab();
		PullToRefreshListView list = ongoing(quiz);
		String rows = texts(quiz);
		assertTrue(rows.contains("星火") && rows.contains("苍穹") && rows.contains("雷霆"));
		assertEquals(View.GONE, quiz.findViewById(R.id.pb_loading).getVisibility());

		pull(list, false);
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()) && !list.isRefreshing());
		pull(list, true);
		assertTrue(list.isRefreshing());
		Backend.await(() -> !list.isRefreshing());
		// The ListView counts two rows that are not data, so this asserts two data rows after the
		// refresh.
		assertEquals(2, list.getRefreshableView().getCount() - 2);

		// The click at position 1 is expected to open StartRaceActivity for the match with id 3.
		list.getRefreshableView().performItemClick(null, 1, 1);
		Intent match = shadowOf(quiz).getNextStartedActivity();
		assertEquals(StartRaceActivity.class.getName(), match.getComponent().getClassName());
		assertEquals(3, ((MatchSubprime) match.getSerializableExtra("matchSubprime")).getMatchGamesId());
	}

	@Test
	public void pagesAreMadeAgainWhenTheSystemRecreatesTheTab() {
		ActivityController<QuizActivity> controller = quizTabController();
		ongoing(controller.get());
		// recreate() destroys and rebuilds the activity, so the ongoing rows must load a second
		// time.
		controller.recreate();
		ongoing(controller.get());
	}

	@Test
	public void myResultsAskForSignInThenListTheSettledBets() {
		QuizActivity quiz = quizTab();
		ongoing(quiz);
		quiz.findViewById(R.id.rb_quiz_mine).performClick();
		// Before sign-in, choosing the results list opens LoginActivity and no betting summary
		// appears.
		assertEquals(LoginActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		assertFalse(texts(quiz).contains("共计投注"));

		// The openid is set as a system property before Backend.signIn, and the results list is
		// chosen again.
		System.setProperty("qq.openid", "demo-openid");
		Backend.signIn();
		quiz.findViewById(R.id.rb_quiz_mine).performClick();
		Backend.await(() -> texts(quiz).contains("共计投注1场，总投注500积分"));
		assertTrue(texts(quiz).contains("押星火"));
		assertTrue(texts(quiz).contains("星火\n2-0\n雷霆"));
	}

	@Test
	public void rankingShowsTheTopThreeApartAndMyPointsAndRank() {
		Backend.signIn();
		QuizActivity quiz = quizTab();
		quiz.findViewById(R.id.tv_paihangbang).performClick();
		Activity ranking = Backend.next(quiz);
		ListView list = (ListView) ranking.findViewById(R.id.listview_paihangban);
		// the list and my rank come by two requests; my points show with my rank
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5
				&& "5000".equals(((android.widget.TextView) ranking.findViewById(R.id.tv_myjifen)).getText().toString()));
		assertEquals("3", ((android.widget.TextView) ranking.findViewById(R.id.tv_mypaiming)).getText().toString());

		View first = list.getAdapter().getView(0, null, list), fourth = list.getAdapter().getView(3, null, list);
		// The first row carries the large-rank image; the fourth carries the small rank view and
		// starts with its number, 4.
		assertNotNull(first.findViewById(R.id.item_img_paiming_datu));
		assertTrue(Backend.texts(first).contains("管理员\n20000"));
		assertNotNull(fourth.findViewById(R.id.img_item_mingci));
		assertTrue(Backend.texts(fourth).startsWith("4\n路人甲\n"));
	}
}
