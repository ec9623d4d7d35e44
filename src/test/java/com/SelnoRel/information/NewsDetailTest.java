/*
 * Covers a news item opened from the headlines list while signed in to the local server that
 * Backend runs. Setup opens InformationActivity, waits until the headlines fragment has loaded
 * three items, clicks the first data row and keeps the NewsDetailActivity that opens. Each test
 * presses controls on that page and then waits on toasts, view tags, the shared user or server
 * counts, because replies arrive asynchronously. The flows covered are praise, collect and its
 * confirmed cancel, sending comments, link handling in the web view, which can open the tabs or an
 * image viewer that saves to storage, and sharing to four platforms.
 */
package com.SelnoRel.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.information.InformationActivity;
import com.SelnoRel.activity.information.NewsDetailActivity;
import com.SelnoRel.activity.information.NewsImageActivity;
import com.SelnoRel.activity.information.NewsReviewActivity;
import com.SelnoRel.activity.main.FooterMenu;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A news item opened from the headlines: praise, collect, comments, the image viewer and sharing. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
	private NewsDetailActivity detail;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.signIn();
		InformationActivity news = Robolectric.buildActivity(InformationActivity.class).setup().get();
		// getFragments can be null before any fragment is attached, so it is checked before the
		// list is read.
		Backend.await(() -> news.getSupportFragmentManager().getFragments() != null
				&& ((HeadlinesFragment) news.getSupportFragmentManager().getFragments().get(0)).newsList.size() == 3);
		HeadlinesFragment headlines = (HeadlinesFragment) news.getSupportFragmentManager().getFragments().get(0);
		// Clicking at the header count picks the first data row rather than a header view.
		shadowOf(headlines.innerListView).performItemClick(headlines.innerListView.getHeaderViewsCount());
		detail = Backend.next(news);
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/**
	 * Resetting the toast record makes the wait end only on a toast raised by this click, even
	 * when its text repeats an earlier one.
	 */
	private void click(int id, String toast) {
		ShadowToast.reset();
		detail.findViewById(id).performClick();
		Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void praiseAndCollect() {
		TextView praises = (TextView) detail.findViewById(R.id.tv_praise_count);
		int before = Integer.parseInt(praises.getText().toString());
		click(R.id.img_praise, "操作成功");
		// The first praise adds one; the second is refused and the count stays where it was.
		assertEquals(before + 1 + "", praises.getText().toString());
		click(R.id.img_praise, "您已经赞过了");
		assertEquals(before + 1 + "", praises.getText().toString());

		click(R.id.img_collect, "收藏成功");
		// The collect image's tag holds the collect state: 1 after collecting, 0 after the cancel
		// is confirmed.
		assertEquals(1, detail.findViewById(R.id.img_collect).getTag());
		detail.findViewById(R.id.img_collect).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(Backend.texts(confirm.getWindow().getDecorView()).contains("是否取消收藏？"));
		ShadowToast.reset();
		confirm.findViewById(R.id.btn_exit_yes).performClick();
		Backend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, detail.findViewById(R.id.img_collect).getTag());
	}

	@Test
	public void commentsRefuseAnEmptyOneAndSend() {
		detail.findViewById(R.id.img_comment).performClick();
		NewsReviewActivity review = Backend.next(detail);
		EditText input = (EditText) review.findViewById(R.id.et_newsDetail_comment);
		review.findViewById(R.id.btn_newsReview_send).performClick();
		// The empty-content toast appears during the click itself, so no wait is needed.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		// Focus is set on the view and also recorded as the activity's current focus, which the
		// shadow does not do by itself.
		input.requestFocus(); shadowOf(review).setCurrentFocus(input);
		input.setText("好文章");
		review.findViewById(R.id.btn_newsReview_send).performClick();
		// The first comment leaves unclaimed score on the shared user, which is the signal to wait
		// for.
		Backend.await(() -> MyApplication.userInfo.hasUnclaimedScore());
		// sent while no view holds focus
		shadowOf(review).setCurrentFocus(null);
		input.setText("再顶一次");
		review.findViewById(R.id.btn_newsReview_send).performClick();
		Backend.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful send the input is cleared.
		assertEquals("", input.getText().toString());
	}

	@Test
	public void pageLinksOpenTheImageViewerThatSavesOrTheTabs() {
		// Links starting with imgurl: are handled by the app instead of being loaded into the
		// page.
		String image = "imgurl:" + Backend.server.resourceUrl() + "UpLoadFiles/news/2.png";
		WebView page = detail.findViewById(R.id.webView_news_detail);
		WebViewClient links = shadowOf(page).getWebViewClient();
		// an ordinary link loads as given, capitals and all
		String link = Backend.server.resourceUrl() + "UpLoadFiles/news/Page.html";
		// The client is called with a null web view; ordinary links must reach the page unchanged,
		// without case folding.
		links.shouldOverrideUrlLoading(null, link);
		assertEquals(link, shadowOf(page).getLastLoadedUrl());
		// imgurl:video opens FooterMenu; its current tab's intent is launched to check that the
		// news pager opens on page index 4.
		links.shouldOverrideUrlLoading(null, "imgurl:video");
		FooterMenu menu = Backend.next(detail);
		Intent tab = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		ViewPager pages = (ViewPager) Robolectric.buildActivity(InformationActivity.class, tab).setup().get().findViewById(R.id.vp_infomation);
		Backend.await(() -> pages.getCurrentItem() == 4);
		links.shouldOverrideUrlLoading(null, image);
		// Storage is marked mounted before the viewer opens, so the save has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NewsImageActivity viewer = Backend.next(detail);
		Backend.await(() -> ((ImageView) viewer.findViewById(R.id.photoView1)).getDrawable() != null);
		viewer.findViewById(R.id.btn_newsImg_save).performClick();
		assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
		// Saving must leave exactly one non-empty file in SelnoRel/download under external
		// storage.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "SelnoRel/download").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
	}

	/** The news item's share count, as the stand-in lists it. */
	private static int shares() throws Exception {
		// Reads the list straight over HTTP, bypassing the app, and takes UserShareCount of the
		// first item; optInt gives 0 when the field is absent.
		try (InputStream in = new URL(Backend.server.url() + "/api/Service.aspx?cmd=get_news_list&newsTypeId=1").openStream()) {
			String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			return new JSONObject(body).getJSONObject("data").getJSONArray("list").getJSONObject(0).optInt("UserShareCount");
		}
	}

	@Test
	public void sharesGoToEachPlatformAndAreReported() throws Exception {
		int before = shares();
		// Rows 0 to 3 are four platforms; each share must raise the server count by one, so after
		// row 2 the count is before plus 3.
		for (int row = 0; row < 4; row++) {
			ShadowToast.reset();
			detail.findViewById(R.id.img_forwarding).performClick();
			GridView platforms = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
			shadowOf(platforms).performItemClick(row);
			Backend.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
			int reported = before + row + 1;
			Backend.await(() -> {
				try {
					return shares() == reported;
				} catch (Exception e) {
					// Rethrown unchecked so the lambda can serve as a wait condition while shares
					// throws checked exceptions.
					throw new AssertionError(e);
				}
			});
		}
		// the first share's reply (code 3003) marks the score: the stand-in counts a share before the app has that reply
		Backend.await(() -> MyApplication.userInfo.hasUnclaimedScore());
	}
}
