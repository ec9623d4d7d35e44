/*
 * Checks the demo user's follow lists and quiz history, reached from PersonalActivity through an
 * intermediate menu activity. MessagesTest shares the static helpers. follows() opens a menu row,
 * texts and awaitText read and wait on an activity's full text, and scrollToEnd fakes a scroll to
 * the end of a list. The tests check seeded rows, paging past the end, unfollowing a match and the
 * quiz summaries.
 */
package com.SelnoRel.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.PersonalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "My follows" and my event quizzes of the seeded demo user, from the personal tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyFollowsTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// The openid is set before signing in, so every test runs as the same seeded user.
		System.setProperty("qq.openid", "demo-openid");
		Backend.signIn();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Opens a row of the "my follows" menu. */
	static Activity follows(int row) {
		// Each call builds a new tab, so a second call opens a fresh menu and list instead of
		// reusing the earlier ones.
		PersonalActivity tab = PersonalTabTest.personalTab();
		tab.findViewById(R.id.layout_center_attention).performClick();
		Activity menu = Backend.next(tab);
		menu.findViewById(row).performClick();
		// Backend.next returns the activity that the last click started.
		return Backend.next(menu);
	}

	static String texts(Activity a) {
		return Backend.texts(a.getWindow().getDecorView());
	}

	static void awaitText(Activity a, String text) {
		Backend.await(() -> texts(a).contains(text));
	}

	/** Scrolls the list to its last row, which asks for the next page. */
	static void scrollToEnd(Activity a) {
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.listview_myCollectionNews);
		ListView rows = list.getRefreshableView();
		// Reports row 0 as the first visible row with every row visible, so the end is reached;
		// the idle state then lets the list act on it.
		list.onScroll(rows, 0, rows.getCount(), rows.getCount());
		list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void collectedNewsCollectedPostsAndMyPostsList() {
		// For collected news and collected posts, only their seeded titles need to appear.
		awaitText(follows(R.id.layout_myPayAttention_news), "星火2:0击败雷霆，春季赛开门红");
		awaitText(follows(R.id.layout_myPayAttention_tie), "新版本中单出装推荐");
		Activity mine = follows(R.id.layout_Release_tie);
		awaitText(mine, "今晚星火能赢吗？");
		assertTrue(texts(mine).contains("新版本中单出装推荐"));
		scrollToEnd(mine);
		// The seeded posts fit on one page, so the request for the next page ends in the
		// no-more-data toast.
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void followedMatchesListAndOneIsUnfollowed() {
		Activity matches = follows(R.id.layout_myPayAttention_match);
		ListView rows = ((PullToRefreshListView) matches.findViewById(R.id.listview_myCollectionNews)).getRefreshableView();
		// The adapter count includes header and footer views, so the total is 2 followed matches
		// plus those views.
		Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		scrollToEnd(matches);
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

		Backend.await(() -> rows.findViewById(R.id.img_race_myattention_star) != null);
		// findViewById on the list returns the first star it finds, and tapping it asks to confirm
		// the unfollow.
		rows.findViewById(R.id.img_race_myattention_star).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_yes).performClick();
		Backend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		// One match is left after the unfollow, and a new list loaded from the server shows the
		// same single row.
		assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

		Activity again = follows(R.id.layout_myPayAttention_match);
		ListView left = ((PullToRefreshListView) again.findViewById(R.id.listview_myCollectionNews)).getRefreshableView();
		Backend.await(() -> left.getAdapter() != null && left.getAdapter().getCount() == 1 + left.getHeaderViewsCount() + left.getFooterViewsCount());
	}

	@Test
	public void myQuizzesAndMyEventQuizzesList() {
		Activity quizzes = follows(R.id.layout_myQuiz);
		// The summary line is matched exactly: one match, 500 points staked and 1750 points
		// earned.
		awaitText(quizzes, "共计投注1场，总投注500积分，收益1750积分");
		awaitText(quizzes, "苍穹");

		PersonalActivity tab = PersonalTabTest.personalTab();
		// layout_center_prize opens the event quiz list, a different screen from the match quizzes
		// above.
		tab.findViewById(R.id.layout_center_prize).performClick();
		Activity events = Backend.next(tab);
		awaitText(events, "押大于30.5");
		awaitText(events, "第一局一血归属");
	}
}
