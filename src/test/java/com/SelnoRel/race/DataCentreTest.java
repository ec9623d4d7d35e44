/*
 * Drives the data centre screen under Robolectric. setUp opens it from the race tab and fetches
 * its three pager pages. It then waits until the schedule and both boards hold records and both
 * boards have drawn their first row. The tests share those fields: they switch the match through
 * the menu or click column headers, then poll the main looper, because results reach the lists
 * through posted work. The static helpers read a ListView's rows or one column as lists of
 * strings, and sorted with key decides whether a column is in order.
 */
package com.SelnoRel.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.race.DataCenterActivity;
import com.SelnoRel.activity.race.RaceActivity;
import com.SelnoRel.activity.race.RaceDetailActivity;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.ScoreRecord;
import com.SelnoRel.util.PinyinUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: the data centre's match menu, score board, KDA board and schedule, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DataCentreTest {

	/**
	 * Set once in setUp, which returns only after every page has records, so tests can read these
	 * lists straight away.
	 */
	private DataCenterActivity centre;
	private MatchListFragment schedule;
	private RaceScoreboardFragment scores;
	private KdaBoardFragment kda;

	/** The race tab's third button opens the data centre: pages schedule, score board, KDA board. */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		RaceActivity race = MatchBrowseTest.raceTab();
		// The click starts the data centre, and Backend.next hands back the activity it started.
		race.findViewById(R.id.rb_race_info).performClick();
		centre = Backend.next(race);
		// The pager makes its fragments after the activity lays out, so the cast waits until page
		// 0 exists.
		Backend.await(() -> page(0) != null);
		schedule = (MatchListFragment) page(0);
		// Moving the pager to the KDA page is what gets pages 1 and 2 made; settle runs that
		// switch before the casts below read them.
		centre.findViewById(R.id.rb_race_dataCenter_KDA).performClick();
		settle();
		scores = (RaceScoreboardFragment) page(1);
		kda = (KdaBoardFragment) page(2);
		// Records in a fragment's list do not mean its rows are drawn yet, so the first rows are
		// checked separately below.
		Backend.await(() -> scores.records.size() > 0 && kda.records.size() > 0 && schedule.matches.size() > 0);
		awaitFirstRow(scores.listView.getRefreshableView(), "星火战队");
		awaitFirstRow(kda.listView.getRefreshableView(), "阿光");
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/**
	 * Index 0 is the schedule, 1 the score board and 2 the KDA board, matching the casts in setUp.
	 */
	Object page(int index) {
		return MatchBrowseTest.page(centre, R.id.vp_race_dataCenter, index);
	}

	void settle() {
		// Advances the main looper's clock by one second, running every task posted for that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Runs the frames until the board's first row shows text: the boards sort their records off the main thread and show them after. */
	static void awaitFirstRow(ListView rows, String text) {
		Backend.await(() -> {
			// Each poll moves the clock 100 ms so that results posted to the main thread reach the
			// list.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Child indexes include the pull header, so with one header the first data row is
			// child 1.
			View first = rows.getChildAt(rows.getHeaderViewsCount());
			// The newline after the text makes it match the whole first cell, not the start of a
			// longer name.
			return first != null && Backend.texts(first).startsWith(text + "\n");
		});
	}

	/** The texts of one column of the list's rows, top to bottom. */
	static List<String> column(ListView rows, int id) {
		List<String> l = new ArrayList<>();
		// Only laid-out children are read; header and footer views have no cell with this id and
		// are skipped.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View cell = rows.getChildAt(i).findViewById(id);
			if (cell != null) {
				l.add(((TextView) cell).getText().toString());
			}
		}
		return l;
	}

	@Test
	public void menuChoosesTheMatchOfBoardsAndSchedule() {
		// Score board rows for the first match, in the board's first order.
		assertEquals("[星火战队, 雷霆战队]", column(scores.listView.getRefreshableView(), R.id.tv_score_item_team).toString());
		// Cells follow the header order: name, matches, kills, deaths, assists, KDA; the last
		// equals (10 + 17) / 3 = 9.0.
		assertEquals("[阿光, 2, 10, 3, 17, 9.0]", row(kda.listView.getRefreshableView(), 0).toString());
		// Before the menu is used, every scheduled match belongs to the first match name.
		for (Object m : schedule.matches) {
			assertEquals("职业联赛春季赛", ((MatchSubprime) m).getMatchName());
		}

		// The menu's second entry (its views are numbered from 1).
		centre.findViewById(2).performClick();
		// The three parts reload separately for the new match, so the wait covers all of them; the
		// KDA board then holds six records.
		Backend.await(() -> "城市杯".equals(((MatchSubprime) schedule.matches.get(0)).getMatchName())
				&& kda.records.size() == 6 && "苍穹战队".equals(((ScoreRecord) scores.records.get(0)).getTeamName()));
		awaitFirstRow(scores.listView.getRefreshableView(), "苍穹战队");
		// Team, win ratio, matches, wins, losses, draws, score: one match with one win gives 100%.
		assertEquals("[苍穹战队, 100%, 1, 1, 0, 0, 3]", row(scores.listView.getRefreshableView(), 0).toString());

		// Position 1 is the first match, because the pull header takes position 0.
		schedule.listView.getRefreshableView().performItemClick(null, 1, 1);
		RaceDetailActivity detail = Backend.next(centre);
		// The detail screen shows the name of the match chosen after the switch.
		assertTrue(Backend.texts(detail.getWindow().getDecorView()).contains("城市杯"));
	}

	/** The cells of a list row (past the pull header). */
	static List<String> row(ListView rows, int index) {
		List<String> l = new ArrayList<>();
		// The index counts data rows only, so it is shifted past the header.
		View r = rows.getChildAt(index + rows.getHeaderViewsCount());
		// A row's cells are its texts, split at the newlines that Backend.texts puts between them.
		for (String t : Backend.texts(r).split("\n")) {
			l.add(t);
		}
		return l;
	}

	/** Each header sorts its column (off the main thread): first click highest first, the next lowest first (names by pinyin). */
	void sortsBothWays(ListView rows, int[] headers, int[] cells) {
		// headers[c] sorts the column whose cells have id cells[c], so the two arrays must match
		// in length and order.
		for (int c = 0; c < headers.length; c++) {
			int cell = cells[c];
			// The first click on a header is expected to give highest first, the second lowest
			// first.
			for (boolean desc : new boolean[] {true, false}) {
				centre.findViewById(headers[c]).performClick();
				Backend.await(() -> {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					// Polls until the visible column is in the expected order.
					return sorted(column(rows, cell), desc);
				});
			}
		}
	}

	/**
	 * A list of zero or one value returns false, so a board whose rows are not drawn yet never
	 * counts as sorted.
	 */
	static boolean sorted(List<String> shown, boolean desc) {
		for (int i = 1; i < shown.size(); i++) {
			int order = key(shown.get(i - 1)).compareTo(key(shown.get(i)));
			// Equal neighbours pass either way. For example, [3, 2, 2] is descending, but [2, 3]
			// fails descending because 2 compares below 3.
			if (desc ? order < 0 : order > 0) {
				return false;
			}
		}
		return shown.size() > 1;
	}

	/** Numbers compare as numbers, names by their pinyin. */
	static Comparable key(String text) {
		try {
			// The percent sign is dropped so "100%" compares as 100.0 with the other ratios.
			return Double.valueOf(text.replace("%", ""));
		} catch (NumberFormatException e) {
			// Any text that does not parse as a number compares by its pinyin string.
			return PinyinUtil.toPinyin(text);
		}
	}

	@Test
	public void boardsSortByEachColumnBothWays() {
		// Shows the score board so that its header views are the ones clicked.
		centre.findViewById(R.id.rb_race_dataCenter_score).performClick();
		settle();
		sortsBothWays(scores.listView.getRefreshableView(),
				new int[] {R.id.tv_race_datacenters_scoreboard_warteam, R.id.tv_race_datacenters_scoreboard_winningratio,
						R.id.tv_race_datacenters_scoreboard_subprime, R.id.tv_race_datacenters_scoreboard_victory,
						R.id.tv_race_datacenters_scoreboard_negative, R.id.tv_race_datacenters_scoreboard_flat,
						R.id.tv_race_datacenters_scoreboard_score},
				new int[] {R.id.tv_score_item_team, R.id.tv_score_item_ratio, R.id.tv_score_item_matches, R.id.tv_score_item_win,
						R.id.tv_score_item_loss, R.id.tv_score_item_draw, R.id.tv_score_item_score});
		// Returns to the KDA board for its own headers.
		centre.findViewById(R.id.rb_race_dataCenter_KDA).performClick();
		settle();
		sortsBothWays(kda.listView.getRefreshableView(),
				new int[] {R.id.tv_race_datacenters_kdaboard_player, R.id.tv_race_datacenters_kdaboard_subprime,
						R.id.tv_race_datacenters_kdaboard_kill, R.id.tv_race_datacenters_kdaboard_die,
						R.id.tv_race_datacenters_kdaboard_aid, R.id.tv_race_datacenters_kdaboard_kda},
				new int[] {R.id.tv_kda_item_name, R.id.tv_kda_item_matches, R.id.tv_kda_item_kill, R.id.tv_kda_item_death,
						R.id.tv_kda_item_assist, R.id.tv_kda_item_kda});
	}
}
