/*
 * Drives the information tab through Robolectric against the Backend server. setUp starts the
 * server, builds the footer menu, switches it to the information tab and builds
 * InformationActivity from that tab's content intent. The lists fill from asynchronous requests,
 * so each test waits on the rendered text with Backend.await before it asserts. One test covers
 * the headlines: the banner, paging up and down, and a banner click. The other covers the type
 * strip: one list per type, and opening a depth post from the depth list.
 */
package com.SelnoRel.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.information.InformationActivity;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.model.News;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The news tab: the type strip, headlines with their banner, a list per type and the depth posts. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
	/**
	 * Built in setUp from the tab host's intent, so each test sees the activity as the tab would
	 * launch it.
	 */
	private InformationActivity news;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		menu.getTabHost().setCurrentTabByTag("INFORMATION_ACTIVITY");
		// The intent is read from the current tab spec rather than built by hand, so whatever the
		// tab host puts on it is kept.
		Intent tab = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		news = Robolectric.buildActivity(InformationActivity.class, tab).setup().get();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	private String shown() {
		// Returns every text under the decor view, joined with newlines, which is why the headline
		// test can match a prefix that spans several views.
		return Backend.texts(news.getWindow().getDecorView());
	}

	@Test
	public void headlinesShowTheBannerAndPageBothWays() {
		// the banner's title and the headlines come from two requests
		Backend.await(() -> shown().startsWith("资讯\n头条\n赛事\n深度\n攻略\n视频\n星火2:0击败雷霆\n") && shown().contains("春季赛第二轮前瞻"));
		// The headline fragment is taken as the first fragment the manager holds; a different
		// fragment order would break this cast.
		HeadlinesFragment headlines = (HeadlinesFragment) news.getSupportFragmentManager().getFragments().get(0);
		assertEquals("[春季赛第二轮前瞻：星火对阵苍穹, 星火2:0击败雷霆，春季赛开门红, 新版本改动解读]", titles(headlines.innerListView));

		HeadlinesRefreshListener pull = new HeadlinesRefreshListener(headlines);
		// Pulling up asks for the next page; the server has none, so a toast is shown and
		// pageIndex stays at 1.
		pull.onPullUpToRefresh(headlines.pullListView);
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, headlines.pageIndex);
		// Pulling down reloads the first page: the list is back to 3 rows and the banner still
		// holds 2 entries.
		pull.onPullDownToRefresh(headlines.pullListView);
		Backend.await(() -> headlines.newsList.size() == 3 && !headlines.pullListView.isRefreshing());
		assertEquals(2, headlines.bannerList.size());

		// Position 2, id 2, is the banner item whose intent must carry type 3 and the 星火2:0击败雷霆
		// news.
		headlines.bannerGallery.performItemClick(null, 2, 2);
		Intent banner = shadowOf(news).getNextStartedActivity();
		assertEquals(3, banner.getIntExtra("type", 0));
		assertEquals("星火2:0击败雷霆", ((News) banner.getSerializableExtra("news")).getTitle());
	}

	/** The titles of the news rows the list holds. */
	private static String titles(ListView list) {
		List<String> titles = new ArrayList<>();
		// Rows that are not News, such as header rows, are skipped, so the result lists titles
		// only.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof News)
				titles.add(((News) list.getAdapter().getItem(i)).getTitle());
		return titles.toString();
	}

	@Test
	public void eachTypeHasItsPage() {
		Backend.await(() -> shown().contains("深度"));
		// The type strip's buttons carry plain numeric ids; id 2 brings up a list with its own
		// titles, different from the headlines.
		news.findViewById(2).performClick();
		Backend.await(() -> shown().contains("苍穹官宣新赛季阵容"));
		ListView typeList = (ListView) news.findViewById(R.id.xlv_info_headlines).findViewById(android.R.id.list);
		assertEquals("[烈风主教练：我们还在磨合, 城市杯小组赛赛程公布, 苍穹官宣新赛季阵容]", titles(typeList));

		// Id 3 opens the depth list, whose page also shows the circle rule line checked below.
		news.findViewById(3).performClick();
		Backend.await(() -> shown().contains("新版本中单出装推荐"));
		assertTrue(shown().contains("圈规：文明讨论，禁止刷屏"));
		ListView posts = ((ListView) news.findViewById(R.id.xlv_info_depth).findViewById(android.R.id.list));
		shadowOf(posts).performItemClick(1);
		// Backend.next returns the PostDetailActivity the row click started; the wait ends once
		// the post body has loaded.
		PostDetailActivity post = Backend.next(news);
		Backend.await(() -> Backend.texts(post.getWindow().getDecorView()).contains("法穿鞋加回蓝装"));
	}
}
