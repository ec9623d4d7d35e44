/*
 * Opens match screens from the race tab's list and checks the text of each tab for a finished, a
 * live and an upcoming match. The second test goes on from the upcoming match to the team page and
 * from its members to a player page. Because a screen's parts load through separate requests,
 * await polls the whole window's joined texts until every wanted piece appears. loaded reads the
 * last URL a WebView was given.
 */
package com.SelnoRel.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.race.CorpsActivity;
import com.SelnoRel.activity.race.RaceActivity;
import com.SelnoRel.activity.race.TeamMemberActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 3: a match's detail in each state, the team page and the player page, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MatchDetailTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Opens the match of the race tab's list whose teams are named. */
	static Activity open(String teams) {
		RaceActivity race = MatchBrowseTest.raceTab();
		RaceListFragment list = (RaceListFragment) MatchBrowseTest.page(race, R.id.vp_race, 1);
		Backend.await(() -> list.items.size() == 5);
		// The row is found by the "A-B" names, and the click at row + 1 skips the pull header.
		int row = MatchBrowseTest.names(list.items).indexOf(teams);
		list.listView.getRefreshableView().performItemClick(null, row + 1, row + 1);
		return Backend.next(race);
	}

	/** Lets the pagers lay out their pages, then waits for the texts (a screen's parts come by several requests). */
	static String await(Activity a, String... wanted) {
		// One second of main-looper tasks lets the pagers make and lay out their pages before
		// polling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Backend.await(() -> {
			String shown = texts(a);
			// Every wanted text must appear somewhere in the window's texts.
			return Arrays.stream(wanted).allMatch(shown::contains);
		});
		// Reads again so the caller gets the text that satisfied the wait.
		return texts(a);
	}

	static String texts(Activity a) {
		return Backend.texts(a.getWindow().getDecorView());
	}

	static String loaded(Activity a, int web) {
		// The WebView shadow records the last URL passed to it.
		return shadowOf((WebView) a.findViewById(web)).getLastLoadedUrl();
	}

	@Test
	public void finishedAndLiveMatches() {
		Activity done = open("星火-雷霆");
		String shown = await(done, "第1局\n星火战队胜\n阿光\n中单\n雷子", "第2局", "星火2:0击败雷霆，春季赛开门红");
		// The score is followed by the start time and the finished state.
		assertTrue(shown, shown.contains("2 - 0\n19:00已结束") && shown.contains("第2局"));
		assertTrue(shown, shown.contains("星火2:0击败雷霆，春季赛开门红"));
		done.findViewById(R.id.rb_raceDetail_Live).performClick();
		assertTrue(await(done, "甲队", "苍穹\n城市杯\n1 - 0").contains("苍穹\n城市杯\n1 - 0"));
		shown = await(done, "33%", "0%");
		// Each team's name is followed by two percentages.
		assertTrue(shown, shown.contains("星火\n33%\n33%\n") && shown.contains("雷霆\n0%\n0%\n"));
		done.findViewById(R.id.rb_raceDrtail_quiz).performClick();
		assertTrue(await(done, "共2局").contains("第2局\n共2局"));
		// The live text page is loaded for match game 1 of this match.
		assertTrue(loaded(done, R.id.webView_race_writinglive).endsWith("cmd=redirect_to_webpage&MatchGamesID=1&ObjectId=102&AcType=5"));

		Activity live = open("苍穹-烈风");
		shown = await(live, "第1局\n烈风战队胜\n云霄", "第2局");
		assertTrue(shown, shown.contains("比赛中") && shown.contains("第2局"));
		live.findViewById(R.id.image_raceDetail_voide).performClick();
		Activity video = Backend.next(live);
		// The video page loads the stream path under the server's resource URL.
		assertEquals(Backend.server.resourceUrl() + "live/2.m3u8", loaded(video, R.id.webView_race_video));
	}

	@Test
	public void upcomingMatchTeamPageAndPlayerPage() {
		Activity next = open("星火-苍穹");
		String shown = await(next, "战报", "全场总击杀数");
		assertTrue(shown, shown.contains("未开始") && shown.contains("全场总击杀数"));
		next.findViewById(R.id.rb_raceDetail_Live).performClick();
		assertTrue(await(next, "老牌强队", "阿光\n中单\n小北").contains("阿光\n中单\n小北"));
		next.findViewById(R.id.rb_raceDrtail_quiz).performClick();
		// each team's earlier wins count while this match has not started
		shown = await(next, "33%", "正在进行");
		// Different first and last indexes mean the pair appears at least twice, once for each
		// team.
		assertTrue(shown, shown.indexOf("\n33%\n33%") != shown.lastIndexOf("\n33%\n33%"));

		next.findViewById(R.id.layout_raceDetail_item_team_left).performClick();
		CorpsActivity team = Backend.next(next);
		assertTrue(await(team, "阿光", "星火战队\n老牌强队,以前期节奏见长。").contains("星火战队\n老牌强队,以前期节奏见长。"));
		team.findViewById(R.id.rb_corps_news).performClick();
		await(team, "星火2:0击败雷霆");
		// Page 1 of the team pager lists the members.
		RaceMatchListFragment members = (RaceMatchListFragment) MatchBrowseTest.page(team, R.id.vp_corps, 1);
		// Position 1 is the first member, past the pull header.
		members.listView.getRefreshableView().performItemClick(null, 1, 1);

		TeamMemberActivity player = Backend.next(team);
		// Waits for the player's news, profile and game record; the record line reads team,
		// opponent, position, three numbers, 1 and the result.
		shown = await(player, "星火2:0击败雷霆", "阿光\nLight\n中国\n1999-03-12\n中单", "星火战队\n雷霆战队\n中单\n6\n1\n8\n1\n胜");
		assertTrue(shown, shown.contains("阿光\nLight\n中国\n1999-03-12\n中单"));
		assertTrue(shown, shown.contains("星火战队\n雷霆战队\n中单\n6\n1\n8\n1\n胜"));
	}
}
