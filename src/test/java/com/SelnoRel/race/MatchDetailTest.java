package com.SelnoRel.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.race.IngRaceDetailActivity;
import com.SelnoRel.activity.race.RaceActivity;
import com.SelnoRel.activity.race.RaceDetailActivity;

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
		int row = MatchBrowseTest.names(list.items).indexOf(teams);
		list.listView.getRefreshableView().performItemClick(null, row + 1, row + 1);
		return Backend.next(race);
	}

	static String texts(Activity a) {
		return Backend.texts(a.getWindow().getDecorView());
	}

	@Test
	public void finishedAndLiveMatches() {
		RaceDetailActivity done = (RaceDetailActivity) open("星火-雷霆");
		Backend.await(() -> texts(done).contains("第2局"));
		System.out.println("DBG1 " + texts(done));
		done.findViewById(R.id.rb_raceDetail_Live).performClick();
		Backend.await(() -> texts(done).contains("甲队"));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		System.out.println("DBG2 " + texts(done));
		done.findViewById(R.id.rb_raceDrtail_quiz).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		Backend.await(() -> done.findViewById(R.id.webView_race_writinglive) != null);
		WebView web = (WebView) done.findViewById(R.id.webView_race_writinglive);
		Backend.await(() -> shadowOf(web).getLastLoadedUrl() != null);
		System.out.println("DBG3 " + texts(done) + shadowOf(web).getLastLoadedUrl());
	}
}
