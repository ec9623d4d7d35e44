/*
 * Checks following matches as a signed-in user: first from the race list, then unfollowing from
 * the followed list, then following again from the match screen, with the alarm state checked
 * after each step. The second test calls CallAlarms directly to schedule and cancel a reminder and
 * to check that a past start sets nothing. It then fires the alarm and follows it into the alert
 * screen and the ringing service. Both tests read the alarm state through the AlarmManager shadow.
 */
package com.SelnoRel.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.race.AlarmAlertActivity;
import com.SelnoRel.activity.race.RaceActivity;
import com.SelnoRel.activity.race.StartRaceActivity;
import com.SelnoRel.adapter.AttentionAdapter;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.receiver.CallAlarm;
import com.SelnoRel.service.AlarmService;
import com.SelnoRel.util.CallAlarms;
import com.SelnoRel.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: following matches, the reminder of a match of today, and its ringing, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FollowTest {

	/**
	 * The Robolectric application, whose shadow records the activities and services started and
	 * stopped.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	ShadowAlarmManager alarms() {
		// The shadow keeps the alarms handed to the app's AlarmManager so they can be inspected or
		// fired.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** The reminder the rule asks for: ten minutes before the start, only for a match of today. */
	void assertReminder(MatchSubprime m, boolean on) {
		// Match times are "yyyy/MM/dd HH:mm:ss" texts, so their date prefix is compared with
		// today's date on the device clock.
		boolean today = m.getMatchTime().startsWith(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
		if (on && today) {
			ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
			// 600000 ms is ten minutes, so a start at 20:00:00 must trigger at 19:50:00.
			assertEquals(DateUtil.parseDateTime(m.getMatchTime()).getTime() - 600000, alarm.getTriggerAtMs());
			// The alarm's PendingIntent carries this action.
			assertEquals("android.intent.action.SELNOREL_CALL", shadowOf(alarm.operation).getSavedIntent().getAction());
		} else {
			// Nothing may be scheduled at all, whether the reminder is off or the match is not
			// today.
			assertNull(alarms().peekNextScheduledAlarm());
		}
	}

	@Test
	public void followFromListUnfollowFromMyListFollowFromDetail() {
		// Following needs a signed-in user.
		Backend.signIn();
		RaceActivity race = MatchBrowseTest.raceTab();
		RaceListFragment list = (RaceListFragment) MatchBrowseTest.page(race, R.id.vp_race, 1);
		// The same five matches that MatchBrowseTest loads on page 1.
		Backend.await(() -> list.items.size() == 5);
		int row = MatchBrowseTest.names(list.items).indexOf("星火-苍穹");
		MatchSubprime match = list.items.get(row);
		ListView rows = list.listView.getRefreshableView();
		// The adapter builds a fresh row for that position; clicking its score view sends the
		// follow.
		list.raceAdapter.getView(row, null, rows).findViewById(R.id.tv_race_competitionbrowse_item_score).performClick();
		Backend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reads the count on the list's own item for that match.
		assertEquals(1, match.getAttentionCount());
		assertReminder(match, true);

		// The followed matches are on pager page 0.
		race.findViewById(R.id.rb_race_guanzhu).performClick();
		RaceListFragment2 mine = (RaceListFragment2) MatchBrowseTest.page(race, R.id.vp_race, 0);
		Backend.await(() -> mine.items.size() == 1);
		AttentionAdapter followed = (AttentionAdapter) ((HeaderViewListAdapter) mine.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
		// The star opens a confirmation dialog, and its yes button sends the unfollow.
		followed.getView(0, null, rows).findViewById(R.id.img_race_myattention_star).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_yes).performClick();
		Backend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, mine.items.size());
		assertReminder(match, false);
		// The match's item in the browse list shows the unfollow too.
		assertEquals(0, list.items.get(row).getAttentionCount());

		// row + 1 skips the pull header and opens the same match's screen.
		rows.performItemClick(null, row + 1, row + 1);
		StartRaceActivity detail = Backend.next(race);
		// The earlier success toast would still be the latest, so the wait also needs a new toast
		// after this count.
		int toasts = ShadowToast.shownToastCount();
		detail.findViewById(R.id.ib_title_racedetail_collect).performClick();
		Backend.await(() -> ShadowToast.shownToastCount() > toasts && "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertReminder(match, true);
	}

	@Test
	public void reminderIsSetAndCancelledAndRingsUntilClosed() {
		// A start one hour ahead puts the reminder 50 minutes from now, still in the future.
		String start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
		// The id 3 is what cancelCall uses to find the same alarm.
		CallAlarms.scheduleCall(start, "星火战队", "苍穹战队", 3, app);
		CallAlarms.cancelCall(3, app);
		assertNull(alarms().peekNextScheduledAlarm());
		// A start already past sets nothing.
		CallAlarms.scheduleCall("2000/01/01 10:00:00", "星火战队", "苍穹战队", 3, app);
		assertNull(alarms().peekNextScheduledAlarm());

		CallAlarms.scheduleCall(start, "星火战队", "苍穹战队", 3, app);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(DateUtil.parseDateTime(start).getTime() - 600000, alarm.getTriggerAtMs());
		// Firing sends the alarm's PendingIntent; the receiver then sets CallAlarm.isAlarmOn.
		alarms().fireAlarm(alarm);
		Backend.await(() -> CallAlarm.isAlarmOn);
		Intent shown = shadowOf(app).getNextStartedActivity();
		// The alert is built from the started intent so that it reads the team names from it.
		AlarmAlertActivity alert = Robolectric.buildActivity(AlarmAlertActivity.class, shown).setup().get();
		assertEquals("比赛'星火战队'对阵'苍穹战队'即将开始，请及时查看", ((TextView) alert.findViewById(R.id.tv_body)).getText().toString());
		Intent ring = shadowOf(app).getNextStartedService();
		assertEquals(AlarmService.class.getName(), ring.getComponent().getClassName());
		// The ringing service is asked to vibrate too.
		assertTrue(ring.getBooleanExtra("isvibrate", false));

		// Closing finishes the screen, stops the service and clears the flag.
		alert.findViewById(R.id.btn_close).performClick();
		assertTrue(alert.isFinishing());
		assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(CallAlarm.isAlarmOn);

		// The service the screen starts rings and vibrates until the notification's stop broadcast.
		Robolectric.buildService(AlarmService.class, ring).create().startCommand(0, 1);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		app.sendBroadcast(new Intent("com.way.note.STOP_ALARM"));
		Backend.await(() -> !shadowOf(vibrator).isVibrating());
	}
}
