package com.SelnoRel.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.community.CommunityActivity;
import com.SelnoRel.activity.community.MatchActivity;
import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.personal.MessageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The community tab against the server stand-in: circle lists, a circle's posts, publishing, creating circles, likes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Signs in as the seeded user with this QQ openid. */
	static void signIn(String openId) {
		System.setProperty("qq.openid", openId);
		Backend.signIn();
	}

	/** Starts the app's tabs, checks one and builds its activity as the tab host would. */
	static Activity tab(int radio) throws Exception {
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		menu.findViewById(radio).performClick();
		Intent intent = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listview_community)).getRefreshableView();
	}

	/** The shown texts of the list's data rows (headers left out). */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		Adapter a = list.getAdapter();
		for (int p = 0; a != null && p < a.getCount(); p++) {
			if (a.getItem(p) != null) out.append(Backend.texts(a.getView(p, null, list)));
		}
		return out.toString();
	}

	static void clickRow(ListView list, String text) {
		Adapter a = list.getAdapter();
		for (int p = 0; p < a.getCount(); p++) {
			if (a.getItem(p) != null && Backend.texts(a.getView(p, null, list)).contains(text)) {
				list.performItemClick(null, p, p);
				return;
			}
		}
		fail("no row " + text);
	}

	/** Drags a finger up from the list's end, as for the next page. */
	static void pullUp(Activity a) {
		View v = a.findViewById(R.id.listview_community);
		list(a).setSelection(list(a).getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView l = list(a);
		try { java.lang.reflect.Method m = com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase.class.getDeclaredMethod("isReadyForPullEnd"); m.setAccessible(true);
		System.out.println("DBG ready=" + m.invoke(v) + " first=" + l.getFirstVisiblePosition() + " last=" + l.getLastVisiblePosition() + " lb=" + l.getBottom() + " cb=" + l.getChildAt(l.getChildCount()-1).getBottom() + " enabled=" + ((PullToRefreshListView) v).isPullToRefreshEnabled()); } catch (Exception e) { throw new RuntimeException(e); }
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
		for (int y = 380; y >= 0; y -= 20) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		System.out.println("DBG state=" + ((PullToRefreshListView) v).getState() + " mode=" + ((PullToRefreshListView) v).getCurrentMode() + " slop=" + android.view.ViewConfiguration.get(a).getScaledTouchSlop());
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 0, 0));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void circleListsShowEveryCircleOrMineWithTheUnreadBadge() throws Exception {
		signIn("demo-openid");
		Activity community = tab(R.id.tabcut_tab_community);
		Backend.await(() -> rows(list(community)).contains("攻略交流"));
		assertTrue(rows(list(community)).contains("星火后援会\n3个帖子\n组长：管理员"));
		assertEquals("2", text(community, R.id.xiaoxi_tishucount));
		community.findViewById(R.id.xiaoxi_anjian).performClick();
		assertEquals(MessageActivity.class.getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());

		signIn("seed-fan");
		Activity personal = tab(R.id.tabcut_tab_set);
		personal.findViewById(R.id.layout_center_circle).performClick();
		CommunityActivity mine = Backend.next(personal);
		Backend.await(() -> rows(list(mine)).contains("星火后援会"));
		assertEquals("我的圈子", text(mine, R.id.tv_title_selnorel));
		assertFalse(rows(list(mine)).contains("攻略交流"));
	}

	@Test
	public void aCirclesPostsPageOnReadOnesGreyAndPublishIsForMembersOnly() throws Exception {
		signIn("seed-fan");
		Activity community = tab(R.id.tabcut_tab_community);
		Backend.await(() -> rows(list(community)).contains("攻略交流"));
		clickRow(list(community), "攻略交流");
		MatchActivity match = Backend.next(community);
		Backend.await(() -> rows(list(match)).contains("刚入坑，请多指教"));
		assertTrue(rows(list(match)).contains("新版本中单出装推荐"));
		assertEquals(View.GONE, match.findViewById(R.id.iv_community_match_publish).getVisibility());

		View pv = match.findViewById(R.id.listview_community);
		System.out.println("DBG h=" + pv.getHeight() + " children=" + list(match).getChildCount() + " last=" + list(match).getLastVisiblePosition() + " count=" + list(match).getCount() + " lh=" + list(match).getHeight());
		pullUp(match);
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

		clickRow(list(match), "刚入坑，请多指教");
		PostDetailActivity detail = Backend.next(match);
		assertEquals(4, ((com.SelnoRel.model.Post) detail.getIntent().getSerializableExtra("post")).getPostId());
		View row = null;
		for (int p = 0; p < list(match).getAdapter().getCount(); p++) {
			View v = list(match).getAdapter().getView(p, null, list(match));
			if (Backend.texts(v).contains("刚入坑，请多指教")) row = v;
		}
		assertEquals(Color.rgb(169, 169, 169), ((TextView) row.findViewById(R.id.tv_information_depth_item_content)).getCurrentTextColor());
	}
}
