/*
 * Places bets through QuizBetActivity against the Backend server, starting from the ongoing list
 * of the quiz tab that setUp builds after clearing preferences and signing in. bet() taps a button
 * on a row, reads the started-for-result intent and builds the bet screen from it. It keeps that
 * request in started, so the result can be handed back to the quiz tab. Static helpers enter
 * stakes, pick props and read the profit. The tests cover spending points and props, stake limits,
 * odds, the countdown lock and a guess-event bet opened from the match screen.
 */
package com.SelnoRel.quiz;

import static com.SelnoRel.quiz.QuizListsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.quiz.QuizActivity;
import com.SelnoRel.activity.quiz.QuizBetActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Bets on a match and on a guess event of a match, with props, the stake and odds rules and the countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class QuizBetTest {
	private QuizActivity quiz;
	private ListView rows;
	/**
	 * Holds the start request of the last bet screen; it is needed to send that screen's result
	 * back to QuizActivity.
	 */
	private ShadowActivity.IntentForResult started;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		QuizListsTest.clearPrefs();
		Backend.signIn();
		quiz = QuizListsTest.quizTab();
		rows = QuizListsTest.ongoing(quiz).getRefreshableView();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Taps a bet button of a row of the ongoing list (row 1 = guess 3, row 2 = guess 4) and opens the bet screen. */
	private ActivityController<QuizBetActivity> bet(int row, int button) {
		rows.getChildAt(row).findViewById(button).performClick();
		// The bet screen is started for a result, so its intent is read from the for-result record
		// rather than from the plain started-activity queue.
		started = shadowOf(quiz).getNextStartedActivityForResult();
		ActivityController<QuizBetActivity> bet = Robolectric.buildActivity(QuizBetActivity.class, started.intent).setup();
		// The balance and the props load by request; waiting for both means the later stake and
		// prop taps act on a loaded screen.
		Backend.await(() -> texts(bet.get()).contains("积分可使用") && texts(bet.get()).contains("双倍卡"));
		return bet;
	}

	/** Enters a stake and taps the bet button; returns the toast shown. */
	static String stake(Activity bet, String points) {
		// Resetting first means the wait below sees only the toast this tap produces.
		ShadowToast.reset();
		((EditText) bet.findViewById(R.id.edt_quizbet_betting)).setText(points);
		bet.findViewById(R.id.btn_quizbet_betting).performClick();
		Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	static String profit(Activity bet) {
		return ((TextView) bet.findViewById(R.id.edt_quizbet_theoryProfit)).getText().toString();
	}

	/** Taps the nth prop row (1 = insurance card, 2 = double card). */
	static void prop(Activity bet, int n) {
		ListView props = ((PullToRefreshListView) bet.findViewById(R.id.listview_quiz_prop)).getRefreshableView();
		// The clicked view, the position and the id are all n.
		props.performItemClick(props.getChildAt(n), n, n);
	}

	@Test
	public void aMatchBetWithAPropSpendsPointsAndMarksTheRowThenTheBalanceLimitsTheNext() {
		ActivityController<QuizBetActivity> first = bet(1, R.id.btn_quiz_ongoing01);
		Activity bet = first.get();
		assertTrue(texts(bet).contains("您有5000积分可使用") && texts(bet).contains("(拥有数1)"));
		// Choosing the double card shows its check mark on prop row 2.
		prop(bet, 2);
		assertEquals(View.VISIBLE, ((ListView) ((PullToRefreshListView) bet.findViewById(R.id.listview_quiz_prop)).getRefreshableView())
				.getChildAt(2).findViewById(R.id.img_quiz_prop_right).getVisibility());
		assertEquals("竞猜成功", stake(bet, "3000"));
		// The theoretical profit for the 3000-point stake reads 5550.00.
		assertEquals("5550.00", profit(bet));
		assertTrue(bet.isFinishing());
		// The bet screen's result is handed to QuizActivity by hand, with result code 2; handling
		// it disables the row's first bet button.
		shadowOf(quiz).receiveResult(started.intent, 2, shadowOf(bet).getResultIntent());
		Backend.await(() -> !rows.getChildAt(1).findViewById(R.id.btn_quiz_ongoing01).isEnabled());
		first.destroy();

		ActivityController<QuizBetActivity> second = bet(2, R.id.btn_quiz_ongoing03);
		bet = second.get();
		// The balance has dropped from 5000 to 2000 after the 3000-point bet, and the single
		// double card is spent.
		assertTrue(texts(bet).contains("您有2000积分可使用") && texts(bet).contains("(拥有数0)"));
		prop(bet, 2);
		assertEquals("道具个数不足，请到个人中心兑换", ShadowToast.getTextOfLatestToast());
		// 2500 is more than the 2000 left, so the bet is refused and the screen stays open.
		assertEquals("积分不足", stake(bet, "2500"));
		assertFalse(bet.isFinishing());
		second.destroy();
	}

	@Test
	public void theStakeMustBeWithinTheGuessLimitsAndTheOddsFollowTheGuessOddsType() {
		View guess3 = rows.getChildAt(1), guess4 = rows.getChildAt(2);
		// Guess 3 offers a draw at 3.60, while guess 4's draw button reads 无平局 instead.
		assertEquals("押平3.60", ((TextView) guess3.findViewById(R.id.btn_quiz_ongoing02)).getText().toString());
		assertEquals("押胜1.70", ((TextView) guess4.findViewById(R.id.btn_quiz_ongoing01)).getText().toString());
		assertEquals("无平局", ((TextView) guess4.findViewById(R.id.btn_quiz_ongoing02)).getText().toString());

		ActivityController<QuizBetActivity> draw = bet(1, R.id.btn_quiz_ongoing02);
		Activity bet = draw.get();
		assertTrue(texts(bet).contains("您将以3.60的赔率下注平局"));
		// Each stake rule has its own toast: empty, zero, below this guess's minimum of 10 and
		// above its maximum of 5000.
		assertEquals("投注额不能为空", stake(bet, ""));
		assertEquals("投注额不能为0", stake(bet, "0"));
		assertEquals("投注额不能小于10", stake(bet, "5"));
		assertEquals("投注额不能大于5000", stake(bet, "6000"));
		((EditText) bet.findViewById(R.id.edt_quizbet_betting)).setText("100");
		// Typing 100 updates the profit without a tap: 100 × 3.60 = 360.00.
		assertEquals("360.00", profit(bet));
		assertFalse(bet.isFinishing());
		draw.destroy();

		ActivityController<QuizBetActivity> away = bet(2, R.id.btn_quiz_ongoing03);
		assertTrue(texts(away.get()).contains("您将以2.30的赔率下注烈风会赢得比赛"));
		// Guess 4 has a minimum of 50, so the limits come from each guess.
		assertEquals("投注额不能小于50", stake(away.get(), "40"));
		away.destroy();
	}

	@Test
	public void theCountdownLocksTheBetWhenTimeRunsOut() throws Exception {
		ActivityController<QuizBetActivity> controller = bet(1, R.id.btn_quiz_ongoing01);
		QuizBetActivity bet = controller.get();
		// timeLimit is set to 2 through reflection, so the countdown runs out within the wait.
		java.lang.reflect.Field left = QuizBetActivity.class.getDeclaredField("timeLimit");
		left.setAccessible(true);
		left.setInt(bet, 2);
		// At 0 the bet button and the stake input are both disabled, and a popup reports the
		// timeout.
		Backend.await(() -> !bet.findViewById(R.id.btn_quizbet_betting).isEnabled());
		assertFalse(bet.findViewById(R.id.edt_quizbet_betting).isEnabled());
		assertEquals("0", ((TextView) bet.findViewById(R.id.tv_quizbet_timeLimit)).getText().toString());
		PopupWindow popup = shadowOf(bet.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing() && Backend.texts(popup.getContentView()).contains("操作超时，请返回"));
		controller.destroy();
	}

	@Test
	public void aGuessEventBetFromTheMatchScreenChecksTheStakeAndSpendsPointsAndTheProp() {
		// A row click, not a bet button, opens the match screen with its guess events.
		rows.performItemClick(null, 1, 1);
		Activity race = Backend.next(quiz);
		Backend.await(() -> texts(race).contains("全场总击杀数") && texts(race).contains("第一条大龙归属"));
		race.findViewById(R.id.item_quiz_xiazhu1).performClick();
		Activity bets = Backend.next(race);
		Backend.await(() -> texts(bets).contains("您有5000积分可使用") && texts(bets).contains("保险卡"));
		assertTrue(texts(bets).contains("大于30.5") && texts(bets).contains("1.95"));

		// This event's limits are 100 to 1000.
		assertEquals("投注额不能小于100", stake(bets, "50"));
		assertEquals("投注额不能大于1000", stake(bets, "1200"));
		// Prop row 1 is the insurance card.
		prop(bets, 1);
		assertEquals("竞猜成功", stake(bets, "200"));
		// 200 × 1.95 = 390.00.
		assertEquals("390.00", profit(bets));
		assertTrue(bets.isFinishing());

		race.findViewById(R.id.item_quiz_xiazhu1).performClick();
		Activity again = Backend.next(race);
		// Reopening shows 5000 − 200 = 4800 points and an insurance card count of 0.
		Backend.await(() -> texts(again).contains("您有4800积分可使用") && texts(again).contains("保险卡"));
		assertTrue(texts(again).contains("(拥有数0)"));
	}
}
