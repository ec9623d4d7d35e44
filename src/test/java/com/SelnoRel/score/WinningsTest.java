/*
 * Drives the winnings screen under Robolectric against a local backend. setUp goes from the
 * personal tab through the turntable draw into the winnings list and waits for its rows. Each test
 * then taps a row's state button, either claiming the prize at once or opening the address or QQ
 * form. The helpers read a row's prize state, open the screen a claim starts, and submit a form
 * through its confirm dialog, answering with the toast or dialog text. tearDown clears the
 * location property the first test sets and stops the backend.
 */
package com.SelnoRel.score;

import static com.SelnoRel.score.ScoreCentreTest.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.Winning;
import com.SelnoRel.model.Prize;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My winnings (the demo user's four prizes): a prop is claimed, a post prize asks the address, a QQ prize the number. */
@RunWith(RobolectricTestRunner.class)
public class WinningsTest {

	private ActivityController<Winning> screen;
	private Activity winning;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// The Tencent stub's login reads this property and reports an error to its listener when
		// it is missing or empty.
		System.setProperty("qq.openid", "demo-openid");
		Activity personal = ScoreCentreTest.personalTab();
		personal.findViewById(R.id.layout_center_turntable).performClick();
		Activity draw = Backend.next(personal);
		draw.findViewById(R.id.iv_turnlate_publish).performClick();
		// Winning is built from the intent the draw screen started, so the test keeps its
		// controller and can later cycle the screen through pause, stop, restart and resume.
		screen = Robolectric.buildActivity(Winning.class, shadowOf(draw).getNextStartedActivity()).setup();
		winning = screen.get();
		list = winning.findViewById(R.id.winning_list);
		// The adapter is filled asynchronously; waiting for exactly four rows keeps the tests from
		// reading a partial list.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
	}

	@After
	public void tearDown() {
		System.clearProperty("location.addr");
		Backend.stop();
	}

	/** The row's prize state as the list holds it (0 won, 1 details given, 2 claimed; the row's label is blank). */
	private String state(int row) {
		// The state is returned as text so several rows can be joined and compared in one
		// assertion, as in "0 0 0 2".
		return String.valueOf(((Prize) list.getAdapter().getItem(row)).getState());
	}

	/** Taps the row's state button and builds the screen it opens, if any. */
	private Activity claim(int row) {
		// getView is called with no view to reuse, so a fresh row is built whether or not that row
		// is laid out on screen.
		list.getAdapter().getView(row, null, list).findViewById(R.id.item_winning_state).performClick();
		// A prop claim starts no screen and gives null; peek leaves the started intent in place
		// for Backend.next.
		return shadowOf(winning).peekNextStartedActivity() == null ? null : Backend.next(winning);
	}

	/** Submits through the confirm dialog and answers the dialog or toast text that follows. */
	private static String submit(Activity screen, int button) {
		// Resetting first keeps an earlier toast from being taken as this submit's answer.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.turn_dialog_yes).performClick();
		// Ends when a toast shows or a dialog other than the confirm dialog is the latest. The
		// comparison is by identity, so a following dialog is told apart from the confirm dialog.
		Backend.await(() -> ShadowDialog.getLatestDialog() != confirm || ShadowToast.getTextOfLatestToast() != null);
		if (ShadowToast.getTextOfLatestToast() != null)
			return ShadowToast.getTextOfLatestToast();
		Dialog shown = ShadowDialog.getLatestDialog();
		TextView text = shown.findViewById(R.id.turn_dialog_content);
		// The dialog that follows may hold its text under either id, so turn_dialog_content is
		// tried first and dialog_smg second.
		return (text != null ? text : (TextView) shown.findViewById(R.id.dialog_smg)).getText().toString();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void claimsAPropAndSendsAPostPrizeToTheLocatedAddress() {
		// The first four characters are the three-character prop name and the newline after it.
		assertEquals("点赞卡\n", Backend.texts(list.getAdapter().getView(0, null, list)).substring(0, 4));
		// Rows 0 to 2 start as won and row 3 as already claimed.
		assertEquals("0 0 0 2", state(0) + " " + state(1) + " " + state(2) + " " + state(3));
		claim(0);
		// claim(0) opens no screen, so the test waits for the reloaded list to show row 0 as
		// claimed.
		Backend.await(() -> list.getAdapter().getCount() == 4 && "2".equals(state(0)));

		Activity site = claim(1);
		// The location stub reads this when asked; without it the answer would be a server error
		// with no address.
		System.setProperty("location.addr", "广东省深圳市南山区");
		site.findViewById(R.id.btn_site_locate).performClick();
		// The stub posts the location to the main looper, so the looper must run before the
		// address field is filled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("广东省深圳市南山区", ((EditText) site.findViewById(R.id.et_site_address1)).getText().toString());
		type(site, R.id.et_site_name, "小明");
		type(site, R.id.et_site_phone, "13800000000");
		type(site, R.id.et_site_address2, "科技园1号");
		assertEquals("奖品将尽快寄出！", submit(site, R.id.btn_site_submit));
		// Advances the main looper by three seconds of time so the form's delayed finish runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(true, site.isFinishing());

		screen.pause().stop().restart().resume();
		// After the lifecycle cycle, the reloaded list must show row 1 as 1: details given but not
		// yet claimed.
		Backend.await(() -> list.getAdapter().getCount() == 4 && "1".equals(state(1)));
	}

	@Test
	public void emptyTooLongOrBadFieldsAreRefused() {
		Activity site = claim(1);
		assertEquals("收件人不能为空", submit(site, R.id.btn_site_submit));
		EditText name = site.findViewById(R.id.et_site_name);
		type(site, R.id.et_site_name, "一二三四五六七八九十");
		// Places the cursor after the ten characters, so the append runs through the field's input
		// handling as typing at the end would.
		name.setSelection(10);
		name.getText().append("一");
		assertEquals("姓名过长", ShadowToast.getTextOfLatestToast());
		assertEquals("一二三四五六七八九十", name.getText().toString());
		type(site, R.id.et_site_phone, "13800000000");
		// With name and phone filled in, the province field is the first empty one left.
		assertEquals("省市区不能为空", submit(site, R.id.btn_site_submit));

		Activity qq = claim(2);
		assertEquals("QQ号码不能为空", submit(qq, R.id.btn_qqsite_submit));
		type(qq, R.id.et_qqsite_qq, "123");
		// "123" is refused as a QQ number and "12345678" below is accepted.
		assertEquals("QQ号格式不正确", submit(qq, R.id.btn_qqsite_submit));
		type(qq, R.id.et_qqsite_qq, "12345678");
		assertEquals("奖品将尽快送出！", submit(qq, R.id.btn_qqsite_submit));
	}
}
