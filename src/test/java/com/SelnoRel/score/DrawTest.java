/*
 * From the personal tab, opens the card draw screen showing 5000 points. It first chooses a stake
 * the points cannot cover, then stakes everything. It waits for the server's new total and the
 * card's animation, then checks the card shown. Finally it opens the winnings list and finds that
 * card at the top.
 */
package com.SelnoRel.score;

import static com.SelnoRel.score.ScoreCentreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The card draw: a stake is taken from the points, a card is drawn and listed among the winnings. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	@Test
	public void drawTakesTheStakeAndListsTheCard() {
		Activity personal = ScoreCentreTest.personalTab();
		personal.findViewById(R.id.layout_center_turntable).performClick();
		Activity draw = Backend.next(personal);
		// The signed-in user starts with 5000 points.
		assertEquals("5000", text(draw, R.id.turnplate_tv_sum));

		draw.findViewById(R.id.turnplate_tv_btn6).performClick();
		// This stake exceeds the points, so an error dialog shows instead of a draw.
		assertEquals("您的积分不足！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sites_dialog)).getText().toString());
		// Runs one second of main-looper tasks before the next stake is chosen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// a stake of all 5000 points: the reply's total of 0 is shown
		draw.findViewById(R.id.turnplate_tv_btn3).performClick();
		// Confirming the stake, then pressing a card, sends the draw.
		ShadowDialog.getLatestDialog().findViewById(R.id.turn_dialog_yes).performClick();
		draw.findViewById(R.id.turnplate_imagetwo2).performClick();
		Backend.await(() -> "0".equals(text(draw, R.id.turnplate_tv_sum)));
		// Four seconds of frames let the card turn before the result shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, draw.findViewById(R.id.turnplate_yesno).getVisibility());
		ImageView card = draw.findViewById(R.id.turnplate_imagefanps);
		// The drawable's resource id identifies which card was drawn.
		assertEquals(R.drawable.jpshuangbeika, shadowOf(card.getDrawable()).getCreatedFromResId());

		draw.findViewById(R.id.turnplate_quxiao).performClick();
		// Closing the result shows the button that opens the winnings.
		assertEquals(View.VISIBLE, draw.findViewById(R.id.iv_turnlate_publish).getVisibility());
		draw.findViewById(R.id.iv_turnlate_publish).performClick();
		Activity winning = Backend.next(draw);
		ListView list = winning.findViewById(R.id.winning_list);
		Backend.await(() -> list.getAdapter() != null);
		// The new card is the list's first entry.
		assertTrue(Backend.texts(list).startsWith("双倍卡\n"));
	}
}
