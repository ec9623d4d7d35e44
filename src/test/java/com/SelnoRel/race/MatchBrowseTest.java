/*
 * Browses the race tab's match list and holds helpers that other race tests reuse. raceTab builds
 * the tab's activity, and page finds a pager fragment. pull drives touch gestures on a pull list,
 * and rows and names turn lists into strings for assertions. The test loads the list, pulls it
 * both ways, then filters through the screening popup by league and then by team, checking the
 * list after each choice.
 */
package com.SelnoRel.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.race.RaceActivity;
import com.SelnoRel.model.MatchLabel;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.Team;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the match list of the race tab, by day, with pulls and the screening popup, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MatchBrowseTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** FooterMenu opens on the race tab; the tab host's part is done here. */
	static RaceActivity raceTab() {
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		// The current tab spec's content intent is the one the tab host would launch, so
		// RaceActivity gets the same extras.
		Intent tab = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(RaceActivity.class, tab).setup().get();
	}

	/** The pager's page (FragmentPagerAdapter's tag). */
	static Object page(FragmentActivity a, int pager, int index) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<index>"; the
		// lookup is null until that page has been made.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + index);
	}

	static String texts(Activity a) {
		return Backend.texts(a.getWindow().getDecorView());
	}

	/** Pulls the list down from its start, or up from its end (a first stroke scrolls the rows to that end), and lets go. */
	static void pull(PullToRefreshListView list, boolean up) {
		// The stroke starts mid-list; a step of -40 moves the finger up by 40 px per event, 800 px
		// over 20 moves, and +40 moves it down.
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f, step = up ? -40 : 40;
		for (int stroke = 0; stroke < 2; stroke++) {
			// Each stroke gets its own down time so its events form one new gesture.
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			for (int i = 1; i <= 20; i++) {
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
			}
			// Lifting at the last position releases the pull.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, x, y + step * 20, 0));
		}
	}

	/** The names in the popup's list (past its pull header). */
	static List<String> rows(ListView labels) {
		List<String> l = new ArrayList<>();
		// Positions before the header count and after the last row are pull views, not labels.
		for (int i = labels.getHeaderViewsCount(); i < labels.getCount() - labels.getFooterViewsCount(); i++) {
			Object o = labels.getItemAtPosition(i);
			// In team mode the items are Team, otherwise MatchLabel.
			l.add(o instanceof Team ? ((Team) o).getName() : ((MatchLabel) o).getName());
		}
		return l;
	}

	static List<String> names(List<MatchSubprime> items) {
		List<String> l = new ArrayList<>();
		for (MatchSubprime m : items) {
			// Joined as "A-B", the form other tests pass to indexOf.
			l.add(m.getTeamAName() + "-" + m.getTeamBName());
		}
		return l;
	}

	@Test
	public void matchesByDayWithPullsAndScreening() {
		RaceActivity race = raceTab();
		RaceListFragment list = (RaceListFragment) page(race, R.id.vp_race, 1);
		// Page 1 holds today's first match on; with fewer than ten the earlier page is fetched too.
		Backend.await(() -> list.items.size() == 5);
		assertEquals("[苍穹-星火, 星火-雷霆]", names(list.items.subList(0, 2)).toString());
		String shown = texts(race);
		// The rows are grouped under day labels around today.
		assertTrue(shown, shown.contains("昨天") && shown.contains("今天") && shown.contains("明天"));

		// Pulling up from the end finds nothing later.
		pull(list.listView, true);
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		pull(list.listView, false);
		// Pulling down loads the next earlier page, -2; the count stays 5, so that page adds
		// nothing.
		Backend.await(() -> list.currentPage == -2);
		assertEquals(5, list.items.size());

		race.findViewById(R.id.tv_title_right).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		ListView labels = ((PullToRefreshListView) content.findViewById(R.id.screening_listview)).getRefreshableView();
		Backend.await(() -> labels.getAdapter() != null);
		assertEquals("[全部, 职业联赛, 杯赛]", rows(labels).toString());
		// Header at 0, then 全部 1, 职业联赛 2, 杯赛 3: this chooses the cup label.
		labels.performItemClick(null, 3, 3);
		Backend.await(() -> list.items.size() == 2);
		assertEquals("城市杯", list.items.get(0).getMatchName());
		assertEquals("城市杯", list.items.get(1).getMatchName());

		race.findViewById(R.id.tv_title_right).performClick();
		// Switches the popup to teams, which reloads its list.
		content.findViewById(R.id.rb_team).performClick();
		Backend.await(() -> rows(labels).size() == 5);
		assertEquals("[全部, 苍穹战队, 雷霆战队, 烈风战队, 星火战队]", rows(labels).toString());
		// Position 3 is 雷霆战队 (全部 1, 苍穹战队 2), leaving its two matches.
		labels.performItemClick(null, 3, 3);
		Backend.await(() -> names(list.items).toString().equals("[星火-雷霆, 雷霆-烈风]"));
		// Choosing a label closes the popup.
		assertTrue(!popup.isShowing());
	}
}
