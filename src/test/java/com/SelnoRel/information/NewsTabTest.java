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
	private InformationActivity news;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		menu.getTabHost().setCurrentTabByTag("INFORMATION_ACTIVITY");
		Intent tab = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		news = Robolectric.buildActivity(InformationActivity.class, tab).setup().get();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	private String shown() {
		return Backend.texts(news.getWindow().getDecorView());
	}

	@Test
	public void headlinesShowTheBannerAndPageBothWays() {
		Backend.await(() -> shown().contains("春季赛第二轮前瞻"));
		String texts = shown();
		assertTrue(texts, texts.startsWith("资讯\n头条\n赛事\n深度\n"));
		assertTrue(texts, texts.contains("星火2:0击败雷霆\n"));
		assertTrue(texts, texts.contains("新版本改动解读"));
		assertTrue(texts, !texts.contains("苍穹官宣新赛季阵容"));

		HeadlinesFragment headlines = (HeadlinesFragment) news.getSupportFragmentManager().getFragments().get(0);
		HeadlinesRefreshListener pull = new HeadlinesRefreshListener(headlines);
		pull.onPullUpToRefresh(headlines.pullListView);
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, headlines.pageIndex);
		pull.onPullDownToRefresh(headlines.pullListView);
		Backend.await(() -> headlines.newsList.size() == 3 && !headlines.pullListView.isRefreshing());
		assertEquals(2, headlines.bannerList.size());
	}

	@Test
	public void eachTypeHasItsPage() {
		Backend.await(() -> shown().contains("深度"));
		news.findViewById(2).performClick();
		Backend.await(() -> shown().contains("苍穹官宣新赛季阵容"));
		assertTrue(shown().contains("城市杯小组赛赛程公布"));

		news.findViewById(3).performClick();
		Backend.await(() -> shown().contains("新版本中单出装推荐"));
		assertTrue(shown().contains("圈规：文明讨论，禁止刷屏"));
		ListView posts = ((ListView) news.findViewById(R.id.xlv_info_depth).findViewById(android.R.id.list));
		shadowOf(posts).performItemClick(2);
		PostDetailActivity post = Backend.next(news);
		Backend.await(() -> Backend.texts(post.getWindow().getDecorView()).contains("法穿鞋加回蓝装"));
	}
}
